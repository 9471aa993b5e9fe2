/*
 * Runs the main screen under Robolectric the way a user would. Tests build MainActivityView, seed
 * glasses with store, and tap the floating button, the size picker, row delete buttons, the
 * snackbar undo and the drawer, then check views, stored rows and started activities. The static
 * block and setUp fix the time zone, the preferences and the click gate before each activity is
 * built. Helpers lay the window out at 1080×1920, run the main looper and draw frames, since row
 * holders, drawer children and animations need those steps.
 */
package com.lantano.water.presentation;

import static com.lantano.water.StoredGlasses.store;
import static com.lantano.water.StoredGlasses.today;
import static com.lantano.water.StoredGlasses.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantano.water.R;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.data.core.CoreUtils;
import com.lantano.water.presentation.models.app.WaterDay;
import com.lantano.water.presentation.models.character.CharacterConfig;
import com.lantano.water.presentation.views.activities.AlertCharacterActivityView;
import com.lantano.water.presentation.views.activities.MainActivityView;
import com.lantano.water.presentation.views.fragments.MainFragmentView;
import com.lantano.water.presentation.views.fragments.ProfileFragmentView;
import com.lantano.water.presentation.views.fragments.ReminderFragmentView;
import com.lantano.water.presentation.views.fragments.StatsFragmentView;
import com.lantano.water.presentation.views.fragments.TipsCharacterFragmentView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Diary, add, delete and undo, weekly level, character alert, drawer, share, more apps and ads,
 * run from the launcher as a user runs them, with the tutorial already done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class MainJobsTest {

    static {
        // A zone where it is about noon now, so no run crosses midnight, a week's end or bedtime.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the UTC hour: at 20:00 UTC it formats as GMT-08:00, and at 03:00
        // UTC as GMT+09:00, since %+03d always gives a sign and two digits. Static initialisers
        // run in textual order, so TODAY below is taken after the zone change.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
    }

    private static final LocalDate TODAY = LocalDate.now();

    private Context context;
    private Preferences prefs;
    private ActivityController<MainActivityView> controller;
    private MainActivityView main;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's clicks share one static gate that a posted runnable opens again; an
        // earlier test class whose looper was reset before that post ran leaves it shut.
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        // Passing null as the target sets the static field.
        gate.setBoolean(null, true);
        context = RuntimeEnvironment.getApplication();
        prefs = new Preferences(context);
        prefs.save("PREFS_TUTORIAL", true);
        // Storing the current week of year as the level week keeps start from showing a level
        // alert; the level tests store -1 instead to make one appear.
        prefs.save("PREFS_LEVEL_WEEK", Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        // Bedtime at the day's last minute: the missed-goal alert stays out unless a test asks.
        prefs.save("PREFS_SLEEP_DAILY", "23:59");
        prefs.save("PREFS_SLEEP_WEEKEND", "23:59");
    }

    /** JOBS **/

    @Test
    public void diaryShowsGoalLevelTodaysGlassesNewestFirstAndTheBottle() {
        // Woman, sedentary, 30 years: 2200 ml a day.
        prefs.save("PREFS_AGE", 30);
        // Level 2 shows as Pro. The other tests show 0 as Newbie, 1 as Master and 3 as Expert.
        prefs.save("PREFS_SEX", 1);
        prefs.save("PREFS_ACTIVITY", 1);
        prefs.save("PREFS_LEVEL", 2);
        store(context, new WaterDay("old", TODAY.toString(), 125, "1000"), new WaterDay("new", TODAY.toString(), 500, "2000"),
                new WaterDay("yesterday", TODAY.minusDays(1).toString(), 330, "3000"));

        start();
        // The fl oz figures equal millilitres × 0.033 to one decimal: 2200 gives 72.6 for the
        // goal, and 625 gives 20.6 for today's total.
        assertEquals("72.6 fl oz", text(R.id.goal));
        assertEquals("Pro", text(R.id.level));
        assertEquals(R.drawable.img_badge_03pro, resId(main.findViewById(R.id.level).getBackground()));
        // Rows list newest first by the when value: new (500 ml, 16 oz) sits above old (125 ml, 4
        // oz), and yesterday's row is not shown.
        assertEquals("[16 oz, 4 oz]", rows().toString());
        // 625 of 2200 ml: frame 625*24/2200 = 6, below a third of the goal.
        assertEquals(R.drawable.frame_bottle_06, resId(((ImageView) main.findViewById(R.id.bottle)).getDrawable()));
        assertEquals(R.drawable.img_bg3, resId(((ImageView) main.findViewById(R.id.background)).getDrawable()));
        assertEquals("20.6 fl oz", text(R.id.status));
        View layoutBottle = main.findViewById(R.id.layoutBottle);
        float status = main.findViewById(R.id.status).getTranslationY();
        float estimate = main.findViewById(R.id.estimate).getTranslationY();
        // The status and estimate labels are moved with translationY to a point inside the bottle
        // layout's height.
        assertTrue(status > 0 && status < layoutBottle.getHeight());
        assertTrue(estimate >= 0 && estimate < layoutBottle.getHeight());
        assertEquals(main.getString(R.string.fragment_title_main), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void fabPickOf250AddsTheRowOnTopStoresItAndFillsTheBottle() {
        store(context, new WaterDay("first", TODAY.toString(), 500, "1000"));
        start();

        DialogFragment dialog = openAddDialog();
        // getRootView reaches the dialog's whole view tree from one known child, so the four size
        // labels can be looked up from it.
        View picker = dialog.getDialog().findViewById(R.id.layout_125).getRootView();
        assertEquals("4 oz", ((TextView) picker.findViewById(R.id.text_125)).getText().toString());
        assertEquals("8 oz", ((TextView) picker.findViewById(R.id.text_250)).getText().toString());
        assertEquals("12 oz", ((TextView) picker.findViewById(R.id.text_330)).getText().toString());
        assertEquals("16 oz", ((TextView) picker.findViewById(R.id.text_500)).getText().toString());
        picker.findViewById(R.id.layout_250).performClick();
        idle();

        // A pick closes the dialog, puts the new row first and raises today's total to 750 ml.
        assertFalse(dialog.isAdded());
        assertEquals("[8 oz, 16 oz]", rows().toString());
        // 750 of the default 2500 ml: frame 750*24/2500 = 7.
        assertEquals(R.drawable.frame_bottle_07, resId(((ImageView) main.findViewById(R.id.bottle)).getDrawable()));
        assertEquals("24.8 fl oz", text(R.id.status));
        assertEquals(2, today(context).size());

        // The stored row comes back on the next start.
        controller.pause().stop().destroy();
        start();
        assertEquals("[8 oz, 16 oz]", rows().toString());
    }

    @Test
    public void reachingTheGoalAndPassingItBy2000AlertOnceADay() {
        // Boy of 10, sedentary: 1800 ml a day.
        prefs.save("PREFS_AGE", 10);
        prefs.save("PREFS_ACTIVITY", 1);
        // 1500 ml is below the 1800 ml goal, so start launches no alert.
        store(context, new WaterDay("a", TODAY.toString(), 1500, "1000"));
        start();
        assertNull(shadowOf(main).getNextStartedActivity());

        // 500 more makes 2000, past the goal, and the success alert is started. The next 125
        // (2125) starts nothing more.
        add(R.id.layout_500);
        assertEquals(main.getString(R.string.alert_dialog_succes), alertConfig().getText());
        add(R.id.layout_125);
        assertNull(shadowOf(main).getNextStartedActivity());

        // 2125 + 4 x 500 = 4125, past 1800 + 2000.
        for (int i = 0; i < 3; i++) {
            add(R.id.layout_500);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The fourth brings the total to 4125 and starts the too-much alert; one more 500 stays
        // silent.
        add(R.id.layout_500);
        assertEquals(main.getString(R.string.alert_dialog_too_much), alertConfig().getText());
        add(R.id.layout_500);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void missingTheGoalPastBedtimeAlertsOnceADay() {
        // A bedtime of 00:00 is already past at any time of day, so start sees a missed goal.
        prefs.save("PREFS_SLEEP_DAILY", "00:00");
        prefs.save("PREFS_SLEEP_WEEKEND", "00:00");
        start();
        CharacterConfig fail = alertConfig();
        assertEquals(main.getString(R.string.alert_dialog_fail), fail.getText());
        assertEquals(2, fail.getMood());

        add(R.id.layout_125);
        // After a glass is added and the activity resumes, the stored row is awaited and the
        // looper run, yet no second fail alert appears.
        controller.pause().resume();
        waitFor(() -> today(context).size() == 1);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesTheRowAndUndoPutsItBackInItsPlace() {
        // Rows are ordered by descending when: a (500 ml, 16 oz), b (330 ml, 12 oz), c (125 ml, 4
        // oz).
        store(context, new WaterDay("c", TODAY.toString(), 125, "1000"), new WaterDay("b", TODAY.toString(), 330, "2000"),
                new WaterDay("a", TODAY.toString(), 500, "3000"));
        start();
        assertEquals("[16 oz, 12 oz, 4 oz]", rows().toString());

        // Deleting position 1 drops b. The total falls to 625 ml (20.6 fl oz), and the store keeps
        // two rows.
        delete(1);
        assertEquals("[16 oz, 4 oz]", rows().toString());
        assertEquals("20.6 fl oz", text(R.id.status));
        waitFor(() -> today(context).size() == 2);
        TextView message = main.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(main.getString(R.string.item_deleted), message.getText().toString());

        // Undo puts b back at position 1, between a and c, and the total returns to 955 ml (31.5
        // fl oz).
        undo();
        assertEquals("[16 oz, 12 oz, 4 oz]", rows().toString());
        assertEquals("31.5 fl oz", text(R.id.status));
        waitFor(() -> today(context).size() == 3);
    }

    @Test
    public void undoOfTheLastRowAppendsItAndOnlyTheLatestDeleteIsKept() {
        store(context, new WaterDay("b", TODAY.toString(), 125, "1000"), new WaterDay("a", TODAY.toString(), 500, "2000"));
        start();

        // Row 1 is b, the last one, and undo brings it back at the end.
        delete(1);
        undo();
        assertEquals("[16 oz, 4 oz]", rows().toString());

        // Two deletes at position 0 take a and then b. Only b, the latest, can be undone, and it
        // returns as the only row, with 125 ml stored.
        delete(0);
        delete(0);
        assertEquals("[]", rows().toString());
        undo();
        assertEquals("[4 oz]", rows().toString());
        waitFor(() -> today(context).size() == 1);
        assertEquals(125, today(context).get(0).getQuantity());
    }

    @Test
    public void aWeekAboveHalfTheGoalRaisesTheLevelOnceAWeek() {
        prefs.save("PREFS_LEVEL", 1);
        // -1 matches no real week of year, so start runs the weekly level check.
        prefs.save("PREFS_LEVEL_WEEK", -1);
        // 9000 of 7 x 2500 ml: 51 %.
        LocalDate lastMonday = TODAY.with(DayOfWeek.MONDAY).minusWeeks(1);
        // Last week holds 4500 + 4500 = 9000 of 17500 ml. The 9000 ml row dated the Sunday before
        // last week's Monday falls outside the week and does not count.
        store(context, new WaterDay("mon", lastMonday.toString(), 4500, "1"), new WaterDay("sun", lastMonday.plusDays(6).toString(), 4500, "2"),
                new WaterDay("before", lastMonday.minusDays(1).toString(), 9000, "3"));
        start();

        CharacterConfig up = alertConfig();
        assertEquals(main.getString(R.string.text_level_up), up.getText());
        assertEquals("[Pro]", Arrays.toString(up.getTextParams()));
        // The level moves from 1 to 2 (Pro) and the current week is saved, so pausing and resuming
        // in the same week starts no second alert.
        assertEquals(2, prefs.getInt("PREFS_LEVEL", 0));
        assertEquals(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR), prefs.getInt("PREFS_LEVEL_WEEK", -1));

        controller.pause().resume();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aWeekAtHalfTheGoalLowersTheLevel() {
        prefs.save("PREFS_LEVEL", 2);
        prefs.save("PREFS_LEVEL_WEEK", -1);
        // 8750 of 7 x 2500 ml: exactly 50 %.
        LocalDate lastMonday = TODAY.with(DayOfWeek.MONDAY).minusWeeks(1);
        // 8750 ml on last Tuesday is exactly half of 17500, and half is enough to lower the level
        // from Pro to Master.
        store(context, new WaterDay("tue", lastMonday.plusDays(1).toString(), 8750, "1"));
        start();

        CharacterConfig down = alertConfig();
        assertEquals(main.getString(R.string.text_level_down), down.getText());
        assertEquals("[Master]", Arrays.toString(down.getTextParams()));
        assertEquals(1, prefs.getInt("PREFS_LEVEL", 0));
    }

    @Test
    public void theLevelStaysBetweenNewbieAndExpert() {
        prefs.save("PREFS_LEVEL", 0);
        prefs.save("PREFS_LEVEL_WEEK", -1);
        // With level 0 and no glasses last week, start still shows an alert, but the level stays
        // at 0 (Newbie).
        start();
        assertEquals("[Newbie]", Arrays.toString(alertConfig().getTextParams()));
        assertEquals(0, prefs.getInt("PREFS_LEVEL", -1));
        controller.pause().stop().destroy();

        prefs.save("PREFS_LEVEL", 3);
        prefs.save("PREFS_LEVEL_WEEK", -1);
        // 17500 ml on last week's Wednesday meets the whole week's goal, yet level 3 stays at 3
        // (Expert).
        store(context, new WaterDay("wed", TODAY.with(DayOfWeek.WEDNESDAY).minusWeeks(1).toString(), 17500, "1"));
        start();
        assertEquals("[Expert]", Arrays.toString(alertConfig().getTextParams()));
        assertEquals(3, prefs.getInt("PREFS_LEVEL", -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void characterAlertTypesItsTextWithMoodAndWavesAndOkCloses() {
        CharacterConfig config = new CharacterConfig(context.getString(R.string.text_level_up), new String[]{"Pro"}, 1);
        // The config travels as a parcelable extra under the same key that alertConfig reads.
        Intent intent = new Intent(context, AlertCharacterActivityView.class).putExtra("AlertCharacterActivityView:CONFIG", config);
        AlertCharacterActivityView alert = Robolectric.buildActivity(AlertCharacterActivityView.class, intent).setup().get();
        // The window is laid out at 1080×1920 so the wave layout has a size to draw into.
        layout(alert);
        // The text is a format string, and Pro fills its placeholder to give the full message.
        String whole = String.format(config.getText(), "Pro");
        TextView snack = alert.findViewById(R.id.snack);
        View image = alert.findViewById(R.id.image);

        // After 500 ms the background label already holds the full text while the typed label
        // holds only part of it, with the speaking animation and the waves showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(whole, ((TextView) alert.findViewById(R.id.snackBackground)).getText().toString());
        int typed = snack.getText().length();
        assertTrue(typed > 0 && typed < whole.length());
        assertEquals(R.drawable.anim_character_happy_speaking, resId(image.getBackground()));
        assertTrue(wavesDrawn(alert.findViewById(R.id.waveLayout), image));

        // After 20 more seconds the typing is done, the character switches to the quiet animation
        // and no waves are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(whole, snack.getText().toString());
        assertEquals(R.drawable.anim_character_happy_quiet, resId(image.getBackground()));
        assertFalse(wavesDrawn(alert.findViewById(R.id.waveLayout), image));

        TextView ok = alert.findViewById(R.id.button);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        assertTrue(alert.isFinishing());
    }

    @Test
    public void homeButtonTogglesTheDrawerWhoseScreensReplaceTheContentAndBackReturns() {
        start();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // Each tap on the toolbar's home button opens or closes the drawer at the start edge.
        tapHome();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        tapHome();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        ListView list = main.findViewById(R.id.drawer);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // getView with a null convert view inflates each row afresh, whether or not the list
            // has laid it out.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
        }
        assertEquals("[Diary, Profile, Statistics, Tips, Reminders, Share, More apps]", titles.toString());
        assertEquals(0, list.getCheckedItemPosition());

        // Picking Profile replaces the content fragment, closes the drawer and checks row 1; Back
        // returns to the diary and to row 0.
        pick(1);
        assertTrue(shown() instanceof ProfileFragmentView);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(1, list.getCheckedItemPosition());
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof MainFragmentView);
        assertEquals(0, list.getCheckedItemPosition());

        pick(2);
        assertTrue(shown() instanceof StatsFragmentView);
        // Statistics and then Tips stack up; Back from Tips returns to Statistics, and the checked
        // row follows to 2.
        pick(3);
        assertTrue(shown() instanceof TipsCharacterFragmentView);
        assertEquals(3, list.getCheckedItemPosition());
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof StatsFragmentView);
        assertEquals(2, list.getCheckedItemPosition());

        pick(4);
        assertTrue(shown() instanceof ReminderFragmentView);
        int depth = main.getSupportFragmentManager().getBackStackEntryCount();
        // Picking the screen already shown adds no back-stack entry.
        pick(4);
        assertEquals(depth, main.getSupportFragmentManager().getBackStackEntryCount());
        pick(0);
        assertTrue(shown() instanceof MainFragmentView);
        assertEquals(0, list.getCheckedItemPosition());
    }

    @Test
    public void shareSendsTodaysTotalAndTheStoreLink() {
        store(context, new WaterDay("a", TODAY.toString(), 250, "1"), new WaterDay("b", TODAY.toString(), 500, "2"));
        start();
        // Share starts a send intent instead of changing screens, so the diary stays shown and row
        // 0 stays checked.
        pick(5);

        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text is text_to_share filled with today's 750 ml in fl oz and the store web link.
        assertEquals(String.format(main.getString(R.string.text_to_share), CoreUtils.convertMillilitresToX(750) + " fl oz", main.getString(R.string.app_store_web)),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shown() instanceof MainFragmentView);
        assertEquals(0, ((ListView) main.findViewById(R.id.drawer)).getCheckedItemPosition());
    }

    @Test
    public void moreAppsOpensTheMakersStorePage() {
        start();
        // More apps starts a view intent for the developer page and leaves the diary row checked.
        pick(6);

        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(main.getString(R.string.app_store_developer)), view.getData());
        assertEquals(0, ((ListView) main.findViewById(R.id.drawer)).getCheckedItemPosition());
    }

    @Test
    public void adsReportNoSdkAndTheDiaryAndTipsWorkOn() {
        // The log is cleared first so only lines logged during this run are matched.
        ShadowLog.clear();
        start();
        // With no ad SDK the mediation layer logs that fact and the banner is hidden, yet adding a
        // glass still works.
        assertTrue(logged("No ad SDK present for com.lantano.water"));
        assertEquals(View.GONE, main.findViewById(R.id.admob_banner).getVisibility());
        add(R.id.layout_330);
        assertEquals("[12 oz]", rows().toString());

        pick(3);
        TextView snack = main.findViewById(R.id.snack);
        // Sixty seconds of looper time lets the tip text type out before its button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        String tip = snack.getText().toString();
        assertFalse(tip.isEmpty());
        main.findViewById(R.id.button).performClick();
        idle();
        // Pressing the button leads to a log line that there is no ad, and the tips screen stays.
        assertTrue(logged("No ad SDK present: no ad to show"));
        assertTrue(shown() instanceof TipsCharacterFragmentView);
    }

    /** RULES **/

    @Test
    public void quotaFollowsAgeGroupGenderAndActivity() {
        // Covers ages on each side of 12/13 and 18/19, plus 60, with the other two arguments
        // varied between 0 and 1.
        assertEquals(1800, CoreUtils.calculateQuota(12, 0, 1));
        assertEquals(2500, CoreUtils.calculateQuota(13, 0, 0));
        assertEquals(1800, CoreUtils.calculateQuota(18, 1, 1));
        assertEquals(3000, CoreUtils.calculateQuota(19, 1, 0));
        assertEquals(2200, CoreUtils.calculateQuota(60, 1, 1));
    }

    /** APP **/

    private void start() {
        // setup takes the activity through its create-to-visible steps. The wait ends once the
        // status label has text, that is, once the diary has loaded today's total.
        controller = Robolectric.buildActivity(MainActivityView.class).setup();
        main = controller.get();
        waitFor(() -> text(R.id.status).length() > 0);
    }

    /**
     * The fragment in the content container is the screen the drawer last picked.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private DialogFragment openAddDialog() {
        main.findViewById(R.id.fab).performClick();
        idle();
        // The dialog is found by its tag after idle lets the fragment transaction run.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AddWaterDialogFragmentView");
        assertNotNull(dialog);
        return dialog;
    }

    private void add(int layoutId) {
        // Opens a fresh picker each time and taps one size layout, such as R.id.layout_500 for 16
        // oz.
        openAddDialog().getDialog().findViewById(layoutId).performClick();
        idle();
    }

    private void delete(int position) {
        // Laying out first binds the visible holders, because findViewHolderForAdapterPosition
        // returns null for a position without a laid-out holder.
        layout();
        RecyclerView recycler = main.findViewById(R.id.recyclerView);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.delete).performClick();
        idle();
    }

    private void undo() {
        // The undo button is the Snackbar's action view, found by the design library's id.
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
    }

    private void tapHome() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The navigation button is an ImageButton child of the toolbar, and every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        frames();
    }

    /** The drawer slides while frames are drawn. */
    private void frames() {
        // Fifty steps of 20 ms give one second of animation time, each followed by a layout and a
        // full draw into one reused 1080×1920 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout();
            main.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    private void pick(int position) {
        tapHome();
        layout();
        ListView list = main.findViewById(R.id.drawer);
        // The drawer must be open and laid out so that getChildAt finds the row, and the position
        // doubles as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
        frames();
    }

    private CharacterConfig alertConfig() {
        // getNextStartedActivity removes the intent it returns, so later assertNull checks see
        // only activities started after this one.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlertCharacterActivityView.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("AlertCharacterActivityView:CONFIG");
    }

    private String text(int id) {
        TextView view = main.findViewById(id);
        // An empty string while the view is not yet inflated lets start's wait poll without a null
        // error.
        return view == null ? "" : view.getText().toString();
    }

    private List<String> rows() {
        layout();
        RecyclerView recycler = main.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // The item count comes from the adapter, and each title is read from a holder that
        // layout() has bound.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    private void layout() {
        layout(main);
    }

    private static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs force the decor view to 1080×1920, so its children get real bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private boolean logged(String message) {
        // Only entries under the LantanoMediationLayer tag are searched, for an exact message
        // match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LantanoMediationLayer")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static int resId(Drawable drawable) {
        // Robolectric records which resource id a drawable was created from, so images are
        // compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Any pixel drawn around the character, outside its own box, is a wave. */
    private static boolean wavesDrawn(View waves, View character) {
        // createBitmap needs a width and height above zero, so the waves view must be laid out
        // first.
        Bitmap bitmap = Bitmap.createBitmap(waves.getWidth(), waves.getHeight(), Bitmap.Config.ARGB_8888);
        waves.draw(new Canvas(bitmap));
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                boolean onCharacter = x >= character.getLeft() && x < character.getRight() && y >= character.getTop() && y < character.getBottom();
                // A zero pixel is fully transparent; any other value outside the character's box
                // counts as a wave.
                if (!onCharacter && bitmap.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
