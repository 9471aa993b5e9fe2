/*
 * Drives the daily water diary screen. bind wires database-backed repositories into interactors
 * for today's entries, add or update, delete, and last week's grouped stats. onResume loads
 * today's entries and saves their summed quantity to the "PREFS_QUANTITY_TO_SHARE" preference,
 * which the bottle image, background and marker getters then read back. Once per week of year,
 * onResume also compares last week's total with seven days of quota and moves the stored level up
 * or down. Delete, undo and add each change the view's list first, recompute the total from the
 * view's items, refresh the bottle, and only then persist through an interactor that is given no
 * callback.
 */
package com.lantano.water.presentation.presenters.fragments;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.R;
import com.lantano.water.commons.analitycs.Analytics;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.commons.utils.DateUtils;
import com.lantano.water.commons.utils.StringUtils;
import com.lantano.water.data.core.CoreUtils;
import com.lantano.water.data.database.DatabaseHelper;
import com.lantano.water.data.interactors.AddOrUpdateWaterDayInteractor;
import com.lantano.water.data.interactors.DeleteWaterDayInteractor;
import com.lantano.water.data.interactors.GetWaterDaysTodayInteractor;
import com.lantano.water.data.interactors.GetWaterStatsLastWeekGroupedInteractor;
import com.lantano.water.data.interactors.base.GetWaterDaysToday;
import com.lantano.water.data.interactors.base.GetWaterStatsLastWeekGrouped;
import com.lantano.water.data.models.WaterDayDto;
import com.lantano.water.data.models.WaterStatsDto;
import com.lantano.water.data.models.mappers.WaterDayDtoToWaterDayMapper;
import com.lantano.water.data.repository.WaterDaysRepository;
import com.lantano.water.data.repository.WaterStatsRepository;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.datasources.DataSource;
import com.lantano.water.data.repository.datasources.bdd.BddWaterDaysDataSource;
import com.lantano.water.data.repository.datasources.bdd.BddWaterStatsDataSource;
import com.lantano.water.data.threads.ThreadInteractorExecutor;
import com.lantano.water.data.threads.UIThreadExecutor;
import com.lantano.water.presentation.models.app.Model;
import com.lantano.water.presentation.models.app.WaterDay;
import com.lantano.water.presentation.models.app.WaterStats;
import com.lantano.water.presentation.models.character.CharacterConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements {@code Presenter} functionality and handles business logic.
 */

public class MainFragmentPresenter extends DRPresenter<MainFragmentPresenter.IMainView> {

    /**
     * Codes sent to the view's requestViewUIThread in onResume, one for the hour-based estimate
     * marker and one for the drunk-quantity status marker.
     */
    public static int VIEW_ESTIMATE = 101;
    public static int VIEW_STATUS = 102;

    /**
     * Snackbar action code checked in briefMessageActionClicked; it shares the value 101 with
     * VIEW_ESTIMATE but travels through a different call, so the two never meet.
     */
    public static int ACTION_UNDO = 101;
    /**
     * Number of bottle frame drawables, so slice positions run from 0 to 24 and names from
     * frame_bottle_00 to frame_bottle_24.
     */
    private static final int TOTAL_BOTTLE_SLICES_DRAWABLES = 25;
    /**
     * Used only as a divisor in the marker pixel math: each step moves a marker by height / 30
     * pixels, while positions stop at 24.
     */
    private static final int TOTAL_BOTTLE_SLICES_FAKE_DRAWABLES = 31;

    private AddOrUpdateWaterDayInteractor addOrUpdateWaterDayInteractor;
    private DeleteWaterDayInteractor deleteWaterDayInteractor;
    private GetWaterDaysTodayInteractor getWaterDaysTodayInteractor;

    private GetWaterStatsLastWeekGroupedInteractor getWaterStatsLastWeekGroupedInteractor;

    /**
     * The most recently deleted item and its list index, kept so undo can reinsert it where it
     * was; a second delete overwrites them, so only one undo level exists.
     */
    private WaterDay itemBackup;
    private int itemBackupPosition;
    /**
     * Static, so it is shared by every presenter instance; onResume replaces it with each loaded
     * result, and the cast there needs the interactor to hand back an ArrayList.
     */
    private static ArrayList<WaterDay> list = new ArrayList<>();

    /**
     * The getters for bottle, layout, status and estimate heights feed the pixel arithmetic in
     * getBottleStatus and getBottleEstimate, so they must return laid-out sizes.
     */
    public interface IMainView extends DRView {

        void setLevelState(int drawableRes, @NonNull String levelLabel);

        void setGoalText(String text);

        void syncDrawerSelectedItem();

        void setToolbarTitle();

        void setBottleLevel(Drawable level);

        void setBackgroundBottleLevel(Drawable level);

        void showSnackbarWithAction(String message, String actionLabel, int actionCode);

        void addItemToList(int index, @NonNull WaterDay waterDay);

        void removeItemInList(int index);

        void setBottleStatus(int position, String status);

        void showAddDialogFragment();

        void showCharacterAlertDialog(CharacterConfig characterConfig);

        int getBottleLayoutHeight();

        int getBottleHeight();

        void setBottleEstimate(int position);

        int getBottleStatusHeight();

        int getBottleEstimateHeight();

        WaterDay getItemByPos(int position);

        List<WaterDay> getItems();

        void requestViewUIThread(int view);

        void updateList(@NonNull List<WaterDay> allWaterDays);

        void unbind();
    }

    @Override
    protected void bind(@NonNull IMainView view) {
        super.bind(view);
        // Both repositories get their own DatabaseHelper, while the three day interactors share
        // one repository; each interactor gets fresh worker and UI executors. The interactors are
        // null until this runs, so onResume and the click handlers depend on bind having run
        // first.
        final DataSource<WaterDayDto> dataSource = new BddWaterDaysDataSource(
                new DatabaseHelper(getApplicationContext()));
        final Repository<WaterDayDto> repository = new WaterDaysRepository(dataSource);
        getWaterDaysTodayInteractor = new GetWaterDaysTodayInteractor(repository,
                new ThreadInteractorExecutor(),
                new UIThreadExecutor());

        addOrUpdateWaterDayInteractor = new AddOrUpdateWaterDayInteractor(repository,
                new ThreadInteractorExecutor(),
                new UIThreadExecutor());

        deleteWaterDayInteractor = new DeleteWaterDayInteractor(repository,
                new ThreadInteractorExecutor(),
                new UIThreadExecutor());

        final DataSource<WaterStatsDto> statsDataSource = new BddWaterStatsDataSource(
                new DatabaseHelper(getApplicationContext()));
        final Repository<WaterStatsDto> statsRepository = new WaterStatsRepository(statsDataSource);
        getWaterStatsLastWeekGroupedInteractor = new GetWaterStatsLastWeekGroupedInteractor(
                statsRepository,
                new ThreadInteractorExecutor(),
                new UIThreadExecutor());
    }

    @Override
    public void onViewReady() {
        Analytics analytics = new Analytics();
        analytics.sendEvent(getApplicationContext(), "HOME_DIARY");

        Preferences preferences = new Preferences(getApplicationContext());
        // Level 0 is used when no level has been saved yet.
        int level = preferences.getInt("PREFS_LEVEL", 0);
        // The quota is in millilitres and is converted to the user's display unit before it is
        // formatted, e.g. a value of 2 with its unit string.
        int quota = CoreUtils.calculateQuotaFromPrefs(new Preferences(getApplicationContext()));
        float value = CoreUtils.convertMillilitresToX(quota);
        StringBuilder text = new StringBuilder()
                .append(StringUtils.floatToNDecimalPlaces(value))
                .append(" ")
                .append(CoreUtils.getMeasurementUnitString(getApplicationContext()));
        getView().setGoalText(text.toString());

        // Levels 0 to 3 map to the four badges; any other stored value leaves the badge as it was.
        // The weekly level methods keep values they write within that range.
        switch (level) {
            case 0:
                getView().setLevelState(R.drawable.img_badge_01newbie, getViewContext().getString(R.string.text_level_newbie));
                break;
            case 1:
                getView().setLevelState(R.drawable.img_badge_02master, getViewContext().getString(R.string.text_level_master));
                break;
            case 2:
                getView().setLevelState(R.drawable.img_badge_03pro, getViewContext().getString(R.string.text_level_pro));
                break;
            case 3:
                getView().setLevelState(R.drawable.img_badge_04expert, getViewContext().getString(R.string.text_level_expert));
                break;
        }
    }

    @Override
    public void unbind() {
        getView().unbind();
    }

    @Override
    public void onResume() {

        // The callback steps must stay in this order: calculateQuantity saves the total that
        // getBottleLevel and getBackgroundBottleLevel read back. A failure is ignored, which
        // leaves the list and bottle unchanged.
        getWaterDaysTodayInteractor.execute(new GetWaterDaysToday.Callback() {
            @Override
            public void onFinish(@NonNull List<WaterDay> waterDays) {
                list = (ArrayList<WaterDay>) waterDays;
                getView().updateList(waterDays);
                calculateQuantity(waterDays);
                getView().setBottleLevel(getBottleLevel());
                getView().setBackgroundBottleLevel(getBackgroundBottleLevel());
                getView().requestViewUIThread(VIEW_ESTIMATE);
                getView().requestViewUIThread(VIEW_STATUS);
                final Preferences prefs = new Preferences(getApplicationContext());
                // Character alerts for today's total are shown only after the tutorial flag is
                // set.
                if (prefs.getBoolean("PREFS_TUTORIAL", false)) {
                    checkStatus();
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });

        final Calendar now = Calendar.getInstance();
        final Preferences prefs = new Preferences(getApplicationContext());
        // The default -1 never equals a real week number, so the first resume after the tutorial
        // always runs the check. The week is saved only inside onFinish, so a failed load is
        // retried on the next resume.
        if (prefs.getInt("PREFS_LEVEL_WEEK", -1) != now.get(Calendar.WEEK_OF_YEAR) && prefs.getBoolean("PREFS_TUTORIAL", false)) {
            getWaterStatsLastWeekGroupedInteractor.execute(new GetWaterStatsLastWeekGrouped.Callback() {
                @Override
                public void onFinish(@NonNull List<WaterStats> waterStatsList) {
                    final Preferences prefs = new Preferences(getApplicationContext());
                    int quota = CoreUtils.calculateQuotaFromPrefs(prefs);
                    int quantity = 0;
                    for (WaterStats waterStats : waterStatsList) {
                        quantity += waterStats.getQuantity();
                    }
                    // Last week's total is compared with seven days of the current daily quota.
                    // E.g. quota 2000 gives 14000; a total of 7500 gives 7500*100/14000 = 53,
                    // above 50, so the level goes up; exactly 7000 gives 50, so it goes down.
                    quota *= 7;

                    CharacterConfig characterConfig;
                    if ((quantity * 100 / quota) > 50) {
                        // Building the dialog text also saves the new level as a side effect of
                        // getAndSetNewLevelUpMessage or getAndSetNewLevelDownMessage.
                        characterConfig = new CharacterConfig(
                                getViewContext().getString(R.string.text_level_up),
                                getAndSetNewLevelUpMessage(),
                                ImageViewCharacterMood.MOOD_HAPPY);
                    } else {
                        characterConfig = new CharacterConfig(
                                getViewContext().getString(R.string.text_level_down),
                                getAndSetNewLevelDownMessage(),
                                ImageViewCharacterMood.MOOD_HAPPY);
                    }
                    prefs.save("PREFS_LEVEL_WEEK", now.get(Calendar.WEEK_OF_YEAR));
                    getView().showCharacterAlertDialog(characterConfig);
                }

                @Override
                public void onFailure(@NonNull Exception e) {

                }
            });
        }
    }

    /**
     * Decrements the saved level, floors it at 0, saves it, and returns the new level's name as a
     * one-element array. A saved level of 0 stays 0. The default case covers stored values above
     * 4, which stay above 3 after the decrement.
     */
    private String[] getAndSetNewLevelDownMessage() {
        String[] message;
        final Preferences prefs = new Preferences(getApplicationContext());
        int level = prefs.getInt("PREFS_LEVEL", 0);
        level--;
        if (level < 0) {
            level = 0;
        }
        prefs.save("PREFS_LEVEL", level);

        switch (level) {
            case 0:
                message = new String[]{getViewContext().getString(R.string.text_level_newbie)};
                break;
            case 1:
                message = new String[]{getViewContext().getString(R.string.text_level_master)};
                break;
            case 2:
                message = new String[]{getViewContext().getString(R.string.text_level_pro)};
                break;
            case 3:
                message = new String[]{getViewContext().getString(R.string.text_level_expert)};
                break;
            default:
                message = new String[]{getViewContext().getString(R.string.text_level_newbie)};
        }
        return message;
    }

    /**
     * Increments the saved level, caps it at 3, saves it, and returns the new level's name; a
     * saved 3 stays 3, so the expert text is repeated.
     */
    private String[] getAndSetNewLevelUpMessage() {
        String[] message;
        final Preferences prefs = new Preferences(getApplicationContext());
        int level = prefs.getInt("PREFS_LEVEL", 0);
        level++;
        if (level > 3) {
            level = 3;
        }
        prefs.save("PREFS_LEVEL", level);

        switch (level) {
            case 0:
                message = new String[]{getViewContext().getString(R.string.text_level_newbie)};
                break;
            case 1:
                message = new String[]{getViewContext().getString(R.string.text_level_master)};
                break;
            case 2:
                message = new String[]{getViewContext().getString(R.string.text_level_pro)};
                break;
            case 3:
                message = new String[]{getViewContext().getString(R.string.text_level_expert)};
                break;
            default:
                message = new String[]{getViewContext().getString(R.string.text_level_newbie)};
        }
        return message;
    }

    /**
     * Sums the given entries and stores the total in the shared preference, which all bottle
     * getters read; an empty list stores 0.
     */
    private void calculateQuantity(List<WaterDay> waterDayList) {
        int quantity = 0;
        for (WaterDay day : waterDayList) {
            quantity += day.getQuantity();
        }
        Preferences prefs = new Preferences(getApplicationContext());
        prefs.save("PREFS_QUANTITY_TO_SHARE", quantity);
    }

    /**
     * Reads back the total saved by calculateQuantity, with 0 if it was never saved.
     */
    private int getQuantity() {
        Preferences prefs = new Preferences(getApplicationContext());
        return prefs.getInt("PREFS_QUANTITY_TO_SHARE", 0);
    }

    private Drawable getBottleLevel() {
        final Preferences prefs = new Preferences(getApplicationContext());
        int quota = CoreUtils.calculateQuotaFromPrefs(prefs);
        int quantity = getQuantity();

        // Maps the total onto slices 0 to 24 with integer math. E.g. 1000 of a 2000 quota gives
        // 1000*24/2000 = 12, so frame_bottle_12; 3000 gives 36, clamped to 24.
        int position = (quantity * (TOTAL_BOTTLE_SLICES_DRAWABLES - 1)) / quota;

        if (position > TOTAL_BOTTLE_SLICES_DRAWABLES - 1) {
            position = TOTAL_BOTTLE_SLICES_DRAWABLES - 1;
        }

        // Zero-padded to two digits to match frame_bottle_00 to frame_bottle_24.
        String nameDrawable = "frame_bottle_"
                + String.format("%02d", position);

        Drawable res;
        try {
            // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
            // NotFoundException, which falls back to the empty-bottle frame.
            int idDrawable = getSignDrawableResId(nameDrawable);
            res = getViewContext().getResources().getDrawable(idDrawable);
        } catch (Resources.NotFoundException nfException) {
            res = getViewContext().getResources().getDrawable(R.drawable.frame_bottle_00);
        }
        return res;
    }

    private int getSignDrawableResId(String nameDrawable) {
        Resources resources = getViewContext().getResources();
        // The lookup uses a fixed package name, so it finds drawables only under that package.
        return resources.getIdentifier(nameDrawable.toLowerCase(), "drawable", "com.lantano.water");
    }

    @Override
    public void onStart() {
        getView().setToolbarTitle();
        getView().syncDrawerSelectedItem();
    }

    /**
     * Only the delete control is handled. The backup must be read before removeItemInList so
     * getItemByPos still returns the item. The total and bottle are recomputed from the view's
     * remaining items before the delete is persisted with no callback.
     */
    public void onListItemClick(int position, int idView) {
        switch (idView) {
            case R.id.delete:
                itemBackupPosition = position;
                itemBackup = getView().getItemByPos(position);
                getView().showSnackbarWithAction(getViewContext().getString(R.string.item_deleted), getViewContext().getString(R.string.action_undo), ACTION_UNDO);
                getView().removeItemInList(position);
                calculateQuantity(getView().getItems());
                getView().setBottleLevel(getBottleLevel());
                getView().setBackgroundBottleLevel(getBackgroundBottleLevel());
                getView().setBottleStatus(getBottleStatus(), getBottleStatusLabel());

                deleteWaterDayInteractor.execute(new WaterDayDtoToWaterDayMapper().inverseMap(itemBackup), null);

                break;
        }
    }

    /**
     * Picks a background by fill fraction. E.g. with quota 2000, totals under 660 give img_bg3,
     * totals over 1320 give img_bg1, and totals in between give img_bg2; any amount over quota
     * still counts as full.
     */
    private Drawable getBackgroundBottleLevel() {

        final Preferences prefs = new Preferences(getApplicationContext());
        int quota = CoreUtils.calculateQuotaFromPrefs(prefs);
        int quantity = getQuantity();

        if (quantity > quota) {
            quantity = quota;
        }

        Drawable res;

        if (quantity < quota * 0.33f) {
            res = getViewContext().getResources().getDrawable(R.drawable.img_bg3);
        } else {
            if (quantity > quota * 0.66f) {
                res = getViewContext().getResources().getDrawable(R.drawable.img_bg1);
            } else {
                res = getViewContext().getResources().getDrawable(R.drawable.img_bg2);
            }
        }

        return res;
    }

    /**
     * Undo puts the backed-up item back at its old index and saves it again through addOrUpdate,
     * so the delete sent earlier is reversed.
     */
    public void briefMessageActionClicked(int actionCode) {

        if (actionCode == ACTION_UNDO) {

            getView().addItemToList(itemBackupPosition, itemBackup);
            calculateQuantity(getView().getItems());
            getView().setBottleLevel(getBottleLevel());
            getView().setBackgroundBottleLevel(getBackgroundBottleLevel());
            getView().setBottleStatus(getBottleStatus(), getBottleStatusLabel());

            addOrUpdateWaterDayInteractor.execute(new WaterDayDtoToWaterDayMapper().inverseMap(itemBackup), null);
        }
    }

    public void fabClick(FloatingActionButton fab) {
        switch (fab.getId()) {
            case R.id.fab:
                getView().showAddDialogFragment();
                break;
        }
    }

    /**
     * The object must be a boxed int. The new entry gets today's short SQL date and a millisecond
     * timestamp string, and it is inserted at the top. checkStatus runs after calculateQuantity so
     * it sees the new total.
     */
    public void addItem(Object object) {
        int qty = (int) object;
        WaterDay newWaterDay = new WaterDay(Model.createUniqueModelId(),
                DateUtils.formatDateToSQLShort(System.currentTimeMillis()),
                qty,
                String.valueOf(System.currentTimeMillis()));
        getView().addItemToList(0, newWaterDay);
        calculateQuantity(getView().getItems());
        getView().setBottleLevel(getBottleLevel());
        getView().setBackgroundBottleLevel(getBackgroundBottleLevel());
        getView().setBottleStatus(getBottleStatus(), getBottleStatusLabel());

        checkStatus();

        addOrUpdateWaterDayInteractor.execute(new WaterDayDtoToWaterDayMapper().inverseMap(newWaterDay), null);
    }

    /**
     * Shows at most one character alert per call, taking the first matching branch. Each alert has
     * its own last-shown timestamp and fires only when DateUtils.dayBetweenDates reports more than
     * zero since then; the default of now minus two days lets the first check pass.
     */
    private void checkStatus() {
        final Preferences prefs = new Preferences(getApplicationContext());
        int quota = CoreUtils.calculateQuotaFromPrefs(prefs);
        int quantity = getQuantity();
        final Preferences preferencesStore = new Preferences(getApplicationContext());
        boolean isWeekend = DateUtils.isWeekend();
        // Bedtime is read from a weekend or weekday preference, falling back to 23:30 or 22:30;
        // the fail alert needs DateUtils.isHourLimitReached to report it reached.
        String timeString = preferencesStore.getString((isWeekend) ? "PREFS_SLEEP_WEEKEND" : "PREFS_SLEEP_DAILY", (isWeekend) ? "23:30" : "22:30");
        long timeMillis = DateUtils.hourStringToMilli(timeString);

        if ((quantity >= quota &&
                DateUtils.dayBetweenDates(Long.valueOf(preferencesStore.getString("PREFS_ALERT_CHARACTER_SUCCESS", String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)))), System.currentTimeMillis()) > 0)) {

            preferencesStore.save("PREFS_ALERT_CHARACTER_SUCCESS", String.valueOf(System.currentTimeMillis()));

            CharacterConfig characterConfig = new CharacterConfig(
                    getViewContext().getString(R.string.alert_dialog_succes),
                    null,
                    ImageViewCharacterMood.MOOD_HAPPY);

            getView().showCharacterAlertDialog(characterConfig);

        } else if ((quantity < quota && DateUtils.isHourLimitReached(timeMillis) &&
                DateUtils.dayBetweenDates(Long.valueOf(preferencesStore.getString("PREFS_ALERT_CHARACTER_FAIL", String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)))), System.currentTimeMillis()) > 0)) {

            preferencesStore.save("PREFS_ALERT_CHARACTER_FAIL", String.valueOf(System.currentTimeMillis()));

            CharacterConfig characterConfig = new CharacterConfig(
                    getViewContext().getString(R.string.alert_dialog_fail),
                    null,
                    ImageViewCharacterMood.MOOD_SAD);
            getView().showCharacterAlertDialog(characterConfig);

        } else if ((quantity >= (quota + 2000) &&
                DateUtils.dayBetweenDates(Long.valueOf(preferencesStore.getString("PREFS_ALERT_CHARACTER_TOO_MUCH", String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)))), System.currentTimeMillis()) > 0)) {

            preferencesStore.save("PREFS_ALERT_CHARACTER_TOO_MUCH", String.valueOf(System.currentTimeMillis()));

            CharacterConfig characterConfig = new CharacterConfig(
                    getViewContext().getString(R.string.alert_dialog_too_much),
                    null,
                    ImageViewCharacterMood.MOOD_SAD);

            getView().showCharacterAlertDialog(characterConfig);
        }
    }

    /**
     * Called by the view to place the status marker once its heights can be measured.
     */
    public void doOnUIThreadSetBottleStatus() {
        getView().setBottleStatus(getBottleStatus(), getBottleStatusLabel());
    }

    /**
     * Labels the marker with today's total in the user's display unit.
     */
    private String getBottleStatusLabel() {
        int quantity = getQuantity();
        StringBuilder label = new StringBuilder();

        float value = CoreUtils.convertMillilitresToX(quantity);
        label.append(StringUtils.floatToNDecimalPlaces(value))
                .append(" ")
                .append(CoreUtils.getMeasurementUnitString(getApplicationContext()));
        return label.toString();
    }

    /**
     * Returns the status marker's y offset. E.g. bottle 600, layout 700, marker 40, estimate 40,
     * half quota: position 12, shift (600/30)*12 = 240, 600-240 = 360, plus margin 100 minus 20
     * gives 440, under the 660 cap.
     */
    private int getBottleStatus() {
        final Preferences prefs = new Preferences(getApplicationContext());
        int quota = CoreUtils.calculateQuotaFromPrefs(prefs);
        int quantity = getQuantity();

        int position = (quantity * (TOTAL_BOTTLE_SLICES_DRAWABLES - 1)) / quota;

        if (position > TOTAL_BOTTLE_SLICES_DRAWABLES - 1) {
            position = TOTAL_BOTTLE_SLICES_DRAWABLES - 1;
        }

        int height = getView().getBottleHeight();
        int layoutHeight = getView().getBottleLayoutHeight();
        final int startMargin = layoutHeight - height;
        int shiftHeight = ((height / (TOTAL_BOTTLE_SLICES_FAKE_DRAWABLES - 1)) * position);
        int middleStatusHeight = getView().getBottleStatusHeight() / 2;
        int status = height - shiftHeight;

        status += startMargin - middleStatusHeight;

        // Caps the offset so the marker stays above the estimate marker's height from the bottom
        // of the layout.
        if (status > getView().getBottleLayoutHeight() - getView().getBottleEstimateHeight()) {
            status = getView().getBottleLayoutHeight() - getView().getBottleEstimateHeight();
        }
        return status;
    }

    /**
     * Called by the view to place the estimate marker once its heights can be measured.
     */
    public void doOnUIThreadSetBottleEstimate() {
        getView().setBottleEstimate(getBottleEstimate());
    }

    private int getBottleEstimate() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Spreads the current hour over the 0 to 24 slices. E.g. hour 12 gives 12*24/23 = 12 and
        // hour 23 gives 24; the pixel math below matches getBottleStatus but halves the estimate
        // marker's height.
        int position = (hour * (TOTAL_BOTTLE_SLICES_DRAWABLES - 1)) / 23;
        if (position > TOTAL_BOTTLE_SLICES_DRAWABLES - 1) {
            position = TOTAL_BOTTLE_SLICES_DRAWABLES - 1;
        }

        int height = getView().getBottleHeight();
        int layoutHeight = getView().getBottleLayoutHeight();
        final int startMargin = layoutHeight - height;
        int shiftHeight = ((height / (TOTAL_BOTTLE_SLICES_FAKE_DRAWABLES - 1)) * position);
        int middleStatusHeight = getView().getBottleEstimateHeight() / 2;
        int status = height - shiftHeight;

        status += startMargin - middleStatusHeight;

        if (status > getView().getBottleLayoutHeight() - getView().getBottleEstimateHeight()) {
            status = getView().getBottleLayoutHeight() - getView().getBottleEstimateHeight();
        }

        return status;
    }
}
