/*
 * Presenter for the weekly water statistics screen. On resume it loads this week's grouped intake
 * records and turns them into seven Monday-to-Sunday chart values, bar colours, an average amount,
 * the share of days that met the quota, and a character mood with a random tip. bind builds the
 * data chain that onResume relies on, while onViewReady only sets the weekday labels and the date
 * range. Averages divide by the number of days elapsed so far this week rather than by seven. The
 * daily quota is read from Preferences through CoreUtils each time it is needed.
 */
package com.lantano.water.presentation.presenters.fragments;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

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
import com.lantano.water.data.interactors.GetWaterStatsThisWeekGroupedInteractor;
import com.lantano.water.data.interactors.base.GetWaterStatsThisWeekGrouped;
import com.lantano.water.data.models.WaterStatsDto;
import com.lantano.water.data.repository.WaterStatsRepository;
import com.lantano.water.data.repository.base.Repository;
import com.lantano.water.data.repository.datasources.DataSource;
import com.lantano.water.data.repository.datasources.bdd.BddWaterStatsDataSource;
import com.lantano.water.data.threads.ThreadInteractorExecutor;
import com.lantano.water.data.threads.UIThreadExecutor;
import com.lantano.water.presentation.models.app.WaterStats;
import com.lantano.water.presentation.models.character.CharacterConfig;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class StatsWeekFragmentPresenter extends DRPresenter<StatsWeekFragmentPresenter.IStatsWeekView>{

    /**
     * Built anew in each bind call and used by onResume.
     */
    private GetWaterStatsThisWeekGroupedInteractor getWaterStatsThisWeekGroupedInteractor;

    public interface IStatsWeekView extends DRView{
        void unbind();
        void setChartConfig(float minValue, float maxValue, int[] chartColorList);
        void setChartValues(float[] chartValues);
        void setWeekRange(String weekRange);
        void setLabelWeekdays(String[] labelWeekdays);
        void setAverage(String averageStr);
        void setAveragePercent(String averagePercentStr);
        void showToastShort(int textViewResId);
        void setCharacterViewInfo(CharacterConfig characterConfig);
    }

    @Override
    protected void bind(@NonNull IStatsWeekView view) {
        super.bind(view);

        // The database helper feeds the data source, the data source feeds the repository, and the
        // repository plus two executors feed the interactor.
        DataSource<WaterStatsDto> bddWaterStatsDataSource =
                new BddWaterStatsDataSource(new DatabaseHelper(getApplicationContext()));
        Repository<WaterStatsDto> waterStatsGroupedRepository
                = new WaterStatsRepository(bddWaterStatsDataSource);

        getWaterStatsThisWeekGroupedInteractor =
                new GetWaterStatsThisWeekGroupedInteractor(waterStatsGroupedRepository, new ThreadInteractorExecutor(), new UIThreadExecutor());
    }

    @Override
    protected void onViewReady() {
        //Send analytics event
        Analytics analytics = new Analytics();
        analytics.sendEvent(getApplicationContext(), "STATS_WEEK");

        getView().setLabelWeekdays(createLabelWeekdays());
        getView().setWeekRange(createWeekRange());
    }

    private String createWeekRange() {
        //Monday to Sunday of the current week
        Calendar calendar = Calendar.getInstance();
        // Steps back to Monday: on a Wednesday getDayOfTheWeek is 3, so the date moves back 2
        // days, and adding 6 afterwards lands on Sunday.
        calendar.add(Calendar.DAY_OF_YEAR, - (getDayOfTheWeek() - 1));
        String day1 = DateUtils.formatDateShort(calendar.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        String day2 = DateUtils.formatDateShort(calendar.getTimeInMillis());
        return day1 + " - " + day2;
    }

    private String[] createLabelWeekdays() {
        return getViewContext().getResources().getStringArray(R.array.weekdays_array);
    }

    @Override
    protected void unbind() {
        getView().unbind();
    }

    @Override
    public void onResume() {
        getWaterStatsThisWeekGroupedInteractor
                .execute(new GetWaterStatsThisWeekGrouped.Callback() {
                    @Override
                    public void onFinish(@NonNull List<WaterStats> itemList) {
                        //Get this week
                        Calendar calendar = Calendar.getInstance();
                        // Same Monday start as createWeekRange. Each pass formats the date as the
                        // SQL-style key, looks it up among the records and advances one day, so
                        // index 0 is Monday and index 6 is Sunday.
                        calendar.add(Calendar.DAY_OF_YEAR, - (getDayOfTheWeek() - 1));
                        float[] chartValues = new float[7];

                        for(int i=0; i<chartValues.length; i++){
                            chartValues[i]
                                    = getQuantityFromList(DateUtils
                                    .formatDateToSQLShort(calendar.getTimeInMillis()), itemList);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                        }
                        // Days with no matching record hold 0, from getQuantityFromList.
                        getView().setChartValues(chartValues);
                        getView().setChartConfig(getChartMinValue(), getChartMaxValue(),
                                createChartColors(chartValues));
                        getView().setAverage(getAverage(chartValues));
                        // getAveragePercent runs twice, once for the text and once to choose the
                        // character mood, and both runs read the same quota.
                        getView().setAveragePercent(getAveragePercent(chartValues) + "%");
                        getView().setCharacterViewInfo(getCharacterConfig(getAveragePercent(chartValues)));
                    }

                    @Override
                    public void onFailure(@NonNull Exception exception) {

                    }
                });
    }

    /**
     * Counts the days whose intake reached the quota and divides by the days elapsed, not by 7. On
     * a Wednesday (3) with 2 days at or above quota, 2 * 100 / 3 = 66.67, which the cast truncates
     * to 66.
     */
    private int getAveragePercent(float[] chartValues) {
        int quota = CoreUtils.calculateQuotaFromPrefs(new Preferences(getApplicationContext()));
        float total = 0f;
        for(float value : chartValues){
            total += value >= quota ? 1 : 0;
        }
        return (int) (( total * 100 ) / getDayOfTheWeek());
    }

    // Day of the week with Monday as 1 and Sunday as 7
    private int getDayOfTheWeek() {
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 gives Monday 1 through
        // Saturday 6 and Sunday 0, which the next line turns into 7.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if(day == 0) day = 7;
        return day;
    }

    private String getAverage(float[] chartValues) {
        float total = 0f;
        for(float value : chartValues){
            total += value;
        }
        // The sum over all seven slots is divided by the elapsed days and truncated to whole
        // millilitres before conversion, so 4500 ml on a Wednesday gives 1500.
        total = CoreUtils.convertMillilitresToX((int) (total / getDayOfTheWeek()));
        String textAverage = StringUtils.floatToNDecimalPlaces(total);
        return textAverage + " " + CoreUtils.getMeasurementUnitString(getApplicationContext());
    }

    private int[] createChartColors(float[] chartValues) {
        int quota = CoreUtils.calculateQuotaFromPrefs(new Preferences(getApplicationContext()));

        // The two thresholds round differently: the lower one divides as float, while the upper
        // one divides as int before doubling. With a quota of 2000, min is 666.67 and max is 666 *
        // 2 = 1332.
        float dayQuotaMin = quota / 3f;
        float dayQuotaMax = quota / 3 * 2f;

        Resources resources = getViewContext().getResources();
        //noinspection deprecation
        int rojo = resources.getColor(R.color.statsFail);
        //noinspection deprecation
        int amarillo = resources.getColor(R.color.statsOk);
        //noinspection deprecation
        int verde = resources.getColor(R.color.statsSuccess);

        int[] chartColors = new int[chartValues.length];
        for(int i=0; i<chartValues.length; i++){
            float value = chartValues[i];
            // At or below min uses statsFail, at or above max uses statsSuccess, and anything
            // between uses statsOk. For example, 1000 with a quota of 2000 falls between, so it
            // gets statsOk.
            if(value <= dayQuotaMin) chartColors[i] = rojo;
            else if(value >= dayQuotaMax) chartColors[i] = verde;
            else chartColors[i] = amarillo;
        }

        return chartColors;
    }

    private float getChartMinValue(){
        return 0f;
    }

    /**
     * Returns the quantity of the first record whose model id equals the date key; with no match
     * it returns 0 from getChartMinValue.
     */
    private float getQuantityFromList(String modelId, List<WaterStats> list) {
        for(WaterStats waterStats : list){
            if(waterStats.getModelId().equals(modelId)) return waterStats.getQuantity();
        }
        return getChartMinValue();
    }

    /**
     * The chart's top equals one day's quota.
     */
    public float getChartMaxValue(){
        return CoreUtils.calculateQuotaFromPrefs(new Preferences(getApplicationContext()));
    }

    /**
     * Below 33 picks a sad mood and a tip from the fail array, above 66 a happy mood from the
     * success array, and 33 to 66 inclusive a neutral mood from the ok array. The tip is chosen at
     * random on each call.
     */
    public CharacterConfig getCharacterConfig(int averagePercent){
        CharacterConfig characterConfig;
        Random random = new Random();
        if(averagePercent < 33){
            String[] tips = getViewContext().getResources().getStringArray(R.array.stats_array_fail);
            characterConfig = new CharacterConfig(tips[random.nextInt(tips.length)], null, ImageViewCharacterMood.MOOD_SAD);
        }else if(averagePercent > 66){
            String[] tips = getViewContext().getResources().getStringArray(R.array.stats_array_success);
            characterConfig = new CharacterConfig(tips[random.nextInt(tips.length)], null, ImageViewCharacterMood.MOOD_HAPPY);
        }else{
            String[] tips = getViewContext().getResources().getStringArray(R.array.stats_array_ok);
            characterConfig = new CharacterConfig(tips[random.nextInt(tips.length)], null, ImageViewCharacterMood.MOOD_NEUTRAL);
        }
        return characterConfig;
    }

    /**
     * Passes the id of the matching title view to showToastShort; clicks on any other layout are
     * ignored.
     */
    public void layoutClicked(LinearLayout linearLayout) {
        switch (linearLayout.getId()){
            case R.id.layoutAverageChild:
                getView().showToastShort(R.id.averageTitle);
                break;
            case R.id.layoutAverageChildPercent:
                getView().showToastShort(R.id.averagePercentTitle);
                break;
        }
    }
}
