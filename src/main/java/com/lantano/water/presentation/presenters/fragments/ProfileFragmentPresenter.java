/*
 * Fills the profile form from preferences when the view is ready, and writes the form back to
 * preferences, including a recomputed daily quota. unbind asks the view to save its profile before
 * unbinding it. The title visibility is stored by setTitleVisibility and applied in onViewReady,
 * so it has to be set before the view is ready.
 */
package com.lantano.water.presentation.presenters.fragments;

import android.support.annotation.NonNull;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.R;
import com.lantano.water.commons.analitycs.Analytics;
import com.lantano.water.commons.antifraud.Antifraud;
import com.lantano.water.commons.preferences.Preferences;
import com.lantano.water.data.core.CoreUtils;

/**
 * Implements {@code Presenter} functionality and handles business logic.
 */

public class ProfileFragmentPresenter extends DRPresenter<ProfileFragmentPresenter.IProfileView> {

    /**
     * Defaults to 0 unless setTitleVisibility is called before onViewReady.
     */
    private int titleVisibility;

    public interface IProfileView extends DRView {
        void setName(@NonNull String name);

        void setAge(@NonNull String age);

        void setRadioGroupGender(int id);

        void setRadioGroupActivity(int id);

        void saveProfile();

        void setTitleVisibility(int visibility);

        void unbind();
    }

    @Override
    protected void onViewReady() {
        Analytics analytics = new Analytics();
        analytics.sendEvent(getApplicationContext(), "PROFILE");

        Preferences pref = new Preferences(getApplicationContext());
        getView().setName(pref.getString("PREFS_NAME", ""));
        // Defaults apply when nothing is saved: age 18, stored gender 0 shown as man, stored
        // activity 0 shown as active.
        getView().setAge(String.valueOf(pref.getInt("PREFS_AGE", 18)));
        getView().setRadioGroupGender(pref.getInt("PREFS_SEX", 0) == 0 ? R.id.user_man : R.id.user_woman);
        getView().setRadioGroupActivity(pref.getInt("PREFS_ACTIVITY", 0) == 0 ? R.id.activity_active : R.id.activity_sedentary);
        getView().setTitleVisibility(titleVisibility);
    }

    public void saveProfile(@NonNull String name, @NonNull String age, int checkedIdSex, int checkedIdActivity) {

        // Runs before any preference is written.
        Antifraud.checkAntifraudEvent1(getApplicationContext());

        Preferences preferences = new Preferences(getApplicationContext());
        // Starts from the stored age, so an empty or unparseable age such as "abc" keeps the old
        // value, which is then used for the quota. An empty name leaves the stored name unchanged.
        int age_int = preferences.getInt("PREFS_AGE", 18);
        if (!name.isEmpty()) preferences.save("PREFS_NAME", name);
        if (!age.isEmpty())
            try {
                age_int = Integer.valueOf(age);
                preferences.save("PREFS_AGE", age_int);
            } catch (Exception e) {
            }
        preferences.save("PREFS_SEX", (checkedIdSex == R.id.user_man) ? 0 : 1);
        preferences.save("PREFS_ACTIVITY", (checkedIdActivity == R.id.activity_active) ? 0 : 1);
        // The quota is computed from the raw radio ids, not from the 0/1 codes saved just above.
        preferences.save("PREFS_DAILY_QUOTA", CoreUtils.calculateQuota(age_int, checkedIdSex, checkedIdActivity));
    }

    @Override
    protected void unbind() {
        // The save request comes before the view is unbound.
        getView().saveProfile();
        getView().unbind();
    }

    public void setTitleVisibility(int visibility) {
        this.titleVisibility = visibility;
    }
}
