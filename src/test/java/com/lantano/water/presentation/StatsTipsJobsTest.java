/*
 * Robolectric tests that open the week statistics screen and the tips screen from the main
 * activity's navigation drawer and check what they render. startApp saves preferences that skip
 * the tutorial and set a profile whose quota is 3000 ml. Tests store glasses for given days
 * through StoredGlasses before the stats page opens. Chart contents are read from private fields
 * of the chart views, and presenter rules are reached through private methods by reflection, so
 * renaming those members breaks the tests. Time moves only when the main looper is idled, which
 * also runs delayed work such as the tip's typing.
 */
package com.lantano.water.presentation;

import static com.lantano.water.StoredGlasses.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lantano.water.R;
import com.lantano.water.StoredGlasses;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.presentation.models.app.WaterDay;
import com.lantano.water.presentation.models.character.CharacterConfig;
import com.lantano.water.presentation.models.drawer.base.DrawerItem;
import com.lantano.water.presentation.presenters.fragments.StatsWeekFragmentPresenter;
import com.lantano.water.presentation.views.activities.MainActivityView;
import com.lantano.water.presentation.views.fragments.StatsWeekFragmentView;
import com.lantano.water.presentation.views.fragments.TipsCharacterFragmentView;
import com.ralsavan.charter.CharterBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Jobs 9 (Stats, Week tab) and 10 (Tips), run from the launcher with the tutorial done and a
 * profile whose quota is 3000 ml (age 30, gender 0, activity 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class StatsTipsJobsTest {

    /**
     * Must match the quota the profile saved in startApp yields; the bar chart's maxY is checked
     * against it.
     */
    private static final int QUOTA = 3000;
    static {
        // A zone where it is about noon now, so no run crosses midnight, a week's end or bedtime.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Runs in static init, before TODAY is computed, so the date fields use the shifted zone.
        // Worked: at 09 UTC the offset is 12 - 9 = +3, giving "GMT+03:00"; at 20 UTC it is 12 - 20
        // = -8, giving "GMT-08:00". Since utcHour is 0 to 23, the offset stays between +12 and -11
        // hours.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
    }

    /**
     * Computed once per class load, in the zone set just above; every test in the class shares
     * these dates.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private static final LocalDate MONDAY = TODAY.with(DayOfWeek.MONDAY);
    /**
     * Monday is 1 and Sunday is 7, so today is counted and the value is never zero; it divides the
     * expected average and percent.
     */
    private static final int DAYS_SO_FAR = TODAY.getDayOfWeek().getValue();

    private MainActivityView activity;

    @Before
    public void startApp() {
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        prefs.save("PREFS_TUTORIAL", true);
        // Stores the current week of year under the same key and value that TutorialJobsTest
        // expects after a finished tutorial.
        prefs.save("PREFS_LEVEL_WEEK", Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
        prefs.save("PREFS_AGE", 30);
        prefs.save("PREFS_SEX", 0);
        prefs.save("PREFS_ACTIVITY", 0);
        // setup() runs the activity through create, start and resume; the idle lets work it posted
        // run.
        activity = Robolectric.buildActivity(MainActivityView.class).setup().get();
        idle(100);
    }

    @Test
    public void statsWeekShowsTheWeeksBarsAverageAndTipAndToastsTitles() throws Exception {
        // Monday gets six 500 ml glasses, 3000 ml, the full quota; Tuesday gets three, 1500 ml;
        // 4500 ml in all.
        store(MONDAY, 500, 500, 500, 500, 500, 500);
        store(MONDAY.plusDays(1), 500, 500, 500);

        openFromDrawer(R.string.drawer_stats);
        final View page = fragment(StatsWeekFragmentView.class).getView();
        final TextView average = page.findViewById(R.id.average);
        // The average text is filled in after the page shows, so the test waits until it is
        // non-empty.
        waitFor(() -> average.length() > 0);

        assertEquals(DateUtils.formatDateShort(millis(MONDAY)) + " - " + DateUtils.formatDateShort(millis(MONDAY.plusDays(6))),
                text(page, R.id.weekRange));
        assertArrayEquals(activity.getResources().getStringArray(R.array.weekdays_array),
                (String[]) stored(page.findViewById(R.id.charterXLabelWeekdays), "values"));
        CharterBar bar = page.findViewById(R.id.charterBar);
        // One bar per weekday from Monday: the two stored days, then zeros for the rest of the
        // week.
        assertArrayEquals(new float[]{3000, 1500, 0, 0, 0, 0, 0}, (float[]) stored(bar, "values"), 0f);
        assertEquals(0f, (float) stored(bar, "minY"), 0f);
        assertEquals(QUOTA, (float) stored(bar, "maxY"), 0f);
        int red = color(R.color.statsFail);
        // Colours follow the thirds checked in the next test: 3000 reaches 2000 and is green, 1500
        // lies between 1001 and 1999 and is yellow, 0 is red.
        assertArrayEquals(new int[]{color(R.color.statsSuccess), color(R.color.statsOk), red, red, red, red, red},
                (int[]) stored(bar, "colors"));

        // Worked: on a Wednesday DAYS_SO_FAR is 3, 4500 / 3 = 1500 by integer division, and 1500 /
        // 1000f formats as "1.5".
        assertEquals(String.format("%.1f", (4500 / DAYS_SO_FAR) / 1000f) + " " + activity.getString(R.string.measurement),
                average.getText().toString());
        // Only Monday reaches the quota, so one day at goal over the days so far; on a Wednesday
        // 100 / 3 = 33.
        int percent = 100 / DAYS_SO_FAR;
        assertEquals(percent + "%", text(page, R.id.averagePercent));
        // Below 33 picks the fail tips, above 66 the success tips, anything else the ok tips,
        // matching the bounds in the next test.
        int tips = percent < 33 ? R.array.stats_array_fail : percent > 66 ? R.array.stats_array_success : R.array.stats_array_ok;
        assertTrue(Arrays.asList(activity.getResources().getStringArray(tips)).contains(text(page, R.id.snackBackground)));

        page.findViewById(R.id.layoutAverageChild).performClick();
        assertEquals(activity.getString(R.string.average_title), ShadowToast.getTextOfLatestToast());
        // Runs tasks already due on the main looper before the second click.
        idle(0);
        page.findViewById(R.id.layoutAverageChildPercent).performClick();
        assertEquals(activity.getString(R.string.average_percent_title), ShadowToast.getTextOfLatestToast());

        // Tips, then Back: the week page comes back with the stats screen.
        openFromDrawer(R.string.drawer_tips);
        // Back from Tips must restore the stats screen, and with it the week page.
        activity.onBackPressed();
        idle(100);
        View again = fragment(StatsWeekFragmentView.class).getView();
        // The restored page fills its average again after it shows, so the wait is repeated.
        waitFor(() -> ((TextView) again.findViewById(R.id.average)).length() > 0);
        assertTrue(again.isShown());
        // The restored page must show the same week and average as the first one.
        assertEquals(text(page, R.id.weekRange), text(again, R.id.weekRange));
        assertEquals(average.getText().toString(), text(again, R.id.average));
    }

    @Test
    public void statsRulesColourByThirdsOfQuotaPercentByDaysSoFarTipByPercent() throws Exception {
        // No glasses are stored here; only the presenter's rules are checked.
        openFromDrawer(R.string.drawer_stats);
        StatsWeekFragmentPresenter presenter = fragment(StatsWeekFragmentView.class).getPresenter();

        int red = color(R.color.statsFail), yellow = color(R.color.statsOk), green = color(R.color.statsSuccess);
        // With a 3000 quota the thirds fall at 1000 and 2000: 1000 stays red, 1001 and 1999 are
        // yellow, and 2000 is green.
        assertArrayEquals(new int[]{red, yellow, yellow, green},
                (int[]) call(presenter, "createChartColors", new float[]{1000, 1001, 1999, 2000}));
        // Days at goal over the days elapsed since Monday, today included.
        assertEquals(2 * 100 / DAYS_SO_FAR,
                (int) call(presenter, "getAveragePercent", new float[]{3000, 2999, 3500, 0, 0, 0, 0}));

        // Each row is a percent, the tip array its text must come from, and the expected mood;
        // 32/33 and 66/67 test both edges of the ok band.
        int[][] moods = {{32, R.array.stats_array_fail, 2}, {33, R.array.stats_array_ok, 0},
                {66, R.array.stats_array_ok, 0}, {67, R.array.stats_array_success, 1}};
        for (int[] row : moods) {
            CharacterConfig config = presenter.getCharacterConfig(row[0]);
            assertTrue(Arrays.asList(activity.getResources().getStringArray(row[1])).contains(config.getText()));
            assertEquals(row[2], config.getMood());
        }
    }

    @Test
    public void tipsShowsATipTypedOutAndNextDrawsAnotherAndAsksForTheInterstitial() {
        openFromDrawer(R.string.drawer_tips);
        View tipsView = fragment(TipsCharacterFragmentView.class).getView();
        List<String> tips = Arrays.asList(activity.getResources().getStringArray(R.array.tips_array));
        TextView snack = tipsView.findViewById(R.id.snack);

        // The background view holds the whole tip at once, while the snack view types it out and
        // starts shorter.
        String tip = text(tipsView, R.id.snackBackground);
        assertTrue(tips.contains(tip));
        assertTrue(snack.length() < tip.length());
        // Ten seconds of looper time is enough for the typing to finish, so both views then match.
        idle(10_000);
        assertEquals(tip, snack.getText().toString());
        assertEquals(activity.getString(R.string.next), text(tipsView, R.id.button));

        // Clears earlier logs so only what the Next click causes is counted.
        ShadowLog.clear();
        tipsView.findViewById(R.id.button).performClick();
        idle(10_000);
        assertTrue(tips.contains(text(tipsView, R.id.snack)));
        assertEquals(text(tipsView, R.id.snackBackground), text(tipsView, R.id.snack));
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("LantanoMediationLayer");
        // Exactly one entry under that tag, and it carries "show".
        assertTrue(ads.size() == 1 && ads.get(0).msg.contains("show"));
    }

    /** HELPERS **/

    private void store(LocalDate day, int... glasses) {
        // Each glass becomes a WaterDay whose id is the day plus its index, for instance "<day>-2"
        // for the third glass, so ids differ within a day; the timestamp is that day's noon as a
        // string.
        for (int i = 0; i < glasses.length; i++) {
            StoredGlasses.store(activity, new WaterDay(day + "-" + i, day.toString(), glasses[i], String.valueOf(millis(day))));
        }
    }

    private void openFromDrawer(int title) {
        // The drawer fragment's root view is the list of DrawerItems.
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.drawer).getView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by their shown title, so the drawer order does not matter here.
            if (((DrawerItem) list.getAdapter().getItem(i)).getTitle().equals(activity.getString(title))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        idle(100);
    }

    /**
     * Fails the test at once when no visible fragment of the type exists.
     */
    private <F extends Fragment> F fragment(Class<F> type) {
        F found = fragment(type, activity.getSupportFragmentManager().getFragments());
        if (found == null) throw new AssertionError(type.getSimpleName() + " not shown");
        return found;
    }

    /**
     * Depth-first over the fragment tree, nested child fragments included; fragments without a
     * view are skipped as not shown, and the first match wins.
     */
    private static <F extends Fragment> F fragment(Class<F> type, List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f == null || f.getView() == null) continue;
            if (type.isInstance(f)) return type.cast(f);
            F child = fragment(type, f.getChildFragmentManager().getFragments());
            if (child != null) return child;
        }
        return null;
    }

    private int color(int res) {
        return activity.getResources().getColor(res);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static long millis(LocalDate day) {
        // Noon in the default zone keeps the timestamp well inside its day.
        return day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Object stored(Object target, String name) throws Exception {
        // getDeclaredField looks only at the target's own class, not its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static Object call(Object target, String name, float[] arg) throws Exception {
        Method method = target.getClass().getDeclaredMethod(name, float[].class);
        method.setAccessible(true);
        // The cast to Object passes the array as the single argument instead of spreading it as
        // varargs.
        return method.invoke(target, (Object) arg);
    }

    private static void idle(long millis) {
        // Advances Robolectric's clock and runs every main-looper task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
