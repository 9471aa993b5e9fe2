/*
 * Computes a daily water quota in millilitres from stored profile settings and converts drink
 * amounts for display. The unit is chosen from the default locale's country.
 * calculateQuotaFromPrefs reads age, sex and activity and hands them to calculateQuota. Both
 * conversions depend on getMeasurementUnit, and the fixed-size methods map the four QUANTITY sizes
 * to display values and glass drawables.
 */
package com.lantano.water.data.core;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.lantano.water.R;
import com.lantano.water.commons.preferences.Preferences;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CoreUtils {

    public static final int QUANTITY_125 = 125;
    public static final int QUANTITY_250 = 250;
    public static final int QUANTITY_330 = 330;
    public static final int QUANTITY_500 = 500;

    /**
     * With nothing saved, the defaults 18, 0 and 0 select row 1, column 1, which gives 2500.
     */
    public static int calculateQuotaFromPrefs(Preferences preferences) {
        int age = preferences.getInt("PREFS_AGE", 18);
        int gender = preferences.getInt("PREFS_SEX", 0);
        int activity = preferences.getInt("PREFS_ACTIVITY", 0);

        return calculateQuota(age, gender, activity);

    }

    /**
     * The row comes from age and the column from the gender and activity pair. Any pair other than
     * the four listed leaves column 0. For example, age 25 with gender 1 and activity 0 gives row
     * 2, column 3, so 3000.
     */
    public static int calculateQuota(int age, int gender, int activity) {

        // rows: age group, columns: gender/activity combination (millilitres per day)
        int quotaArray[][] =   {{1800, 2000, 1600, 2000},
                               {2000, 2500, 1800, 2500},
                               {2500, 3000, 2200, 3000}};

        int columnInArray = 0;

        if (gender == 0 && activity == 1) {
            columnInArray = 0;
        } else if (gender == 0 && activity == 0) {
            columnInArray = 1;
        } else if (gender == 1 && activity == 1) {
            columnInArray = 2;
        } else if (gender == 1 && activity == 0) {
            columnInArray = 3;
        }

        int rowInArray;

        // Ages up to 12 give row 0, 13 to 18 give row 1, and 19 or more give row 2.
        if (age < 13) {
            rowInArray = 0;
        } else if (age < 19) {
            rowInArray = 1;
        } else {
            rowInArray = 2;
        }

        return quotaArray[rowInArray][columnInArray];
    }

    /**
     * Outside the US this returns litres, so 250 gives 0.25. In the US it multiplies by 0.033, so
     * 250 gives 8.25.
     */
    public static float convertMillilitresToX(int millilitres) {

        float quantity;
        int unit = getMeasurementUnit();

        if (unit == 0) {
            quantity = millilitres / 1000f;
        } else if (unit == 1) {
            quantity = millilitres * 0.033f;
        } else {
            throw new UnsupportedOperationException();
        }

        return quantity;

    }

    /**
     * For metric, the millilitres are returned unchanged. For the US, 250, 330 and 500 map to 8,
     * 12 and 16, and any other amount, 125 included, maps to 4.
     */
    public static int convertFixedMillilitresToX(int millilitres) {

        int quantity;
        int unit = getMeasurementUnit();

        if (unit == 0) {
            quantity = millilitres;
        } else if (unit == 1) {
            switch (millilitres) {
                case QUANTITY_250:
                    quantity = 8;
                    break;
                case QUANTITY_330:
                    quantity = 12;
                    break;
                case QUANTITY_500:
                    quantity = 16;
                    break;
                default:
                    quantity = 4;
                    break;
            }
        } else {
            throw new UnsupportedOperationException();
        }

        return quantity;

    }

    @NonNull
    public static String getMeasurementUnitString(Context context) {
        return (context.getResources().getString(R.string.measurement));
    }

    // 1 for US customary units, 0 for metric
    private static int getMeasurementUnit() {
        int measurement;
        if (Locale.getDefault().getCountry().equals("US")) {
            measurement = 1;
        } else {
            measurement = 0;
        }
        return measurement;
    }

    @NonNull
    public static String getMeasurementUnitAbbrvString(Context context) {
        return (context.getResources().getString(R.string.measurement_abbrv));
    }

    /**
     *
     * @param millilitres in a fixed scale of 4 capacities
     * @return drawable of the glass for that capacity
     */
    @DrawableRes
    public static int getFixedDrawableFromMillilitres(int millilitres) {

        @DrawableRes int drawableRes;

        switch (millilitres) {
            case QUANTITY_250:
                drawableRes = R.drawable.ic_glass_250;
                break;
            case QUANTITY_330:
                drawableRes = R.drawable.ic_glass_330;
                break;
            case QUANTITY_500:
                drawableRes = R.drawable.ic_glass_500;
                break;
            // Any amount other than 250, 330 or 500 falls back to the 125 glass.
            default:
                drawableRes = R.drawable.ic_glass_125;
                break;
        }

        return drawableRes;
    }

    /**
     * Returns one hour in milliseconds, whatever context is passed.
     */
    public static long getNotificationInterval(Context context) {
        return (TimeUnit.HOURS.toMillis(1));
    }
}
