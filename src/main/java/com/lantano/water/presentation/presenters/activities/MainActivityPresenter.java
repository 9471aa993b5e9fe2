/*
 * Drives the main screen. On every resume it checks the saved tutorial flag and asks the view to
 * show the tutorial until that flag is set. It also opens an analytics session on start and closes
 * it on stop. The tutorial's result comes back through manageActivityResult under INTENT_TUTORIAL.
 * A cancel finishes this screen, and any other result stores the flag along with the current week.
 */
package com.lantano.water.presentation.presenters.activities;

import android.app.Activity;
import android.view.MenuItem;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.commons.analitycs.Analytics;
import com.lantano.water.commons.preferences.Preferences;

import java.util.Calendar;

public class MainActivityPresenter extends DRPresenter<MainActivityPresenter.IMainView> {

    /** CONST **/

    public static final int INTENT_TUTORIAL = 1001;

    /** LIFECYCLE **/

    @Override
    protected void onResume() {
        Preferences preferences = new Preferences(getApplicationContext());

        // The default is false, so the tutorial is requested on every resume until
        // manageActivityResult saves true.
        if(!preferences.getBoolean("PREFS_TUTORIAL", false)) {
            getView().showTutorial();
        }
    }

    @Override
    protected void onStart() {
        // Initialize analytics session
        Analytics analytics = new Analytics();
        analytics.startSession(getApplicationContext());
    }

    @Override
    protected void onStop() {
        // Finish analytics session
        Analytics analytics = new Analytics();
        analytics.endSession(getApplicationContext());
    }

    /** USER INTERFACE LOGIC **/

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here. Returning false leaves every other item to the
        // caller's own handling.
        if (item != null && item.getItemId() == android.R.id.home) {
            getView().drawerToggle();
            return true;
        }

        return false;
    }

    public void manageActivityResult(int requestCode, int resultCode) {
        if(requestCode == INTENT_TUTORIAL) {
            if (resultCode == Activity.RESULT_CANCELED) {
                getView().finish();
            } else {
                Preferences preferences = new Preferences(getApplicationContext());
                // Stores the week of year in which the tutorial was completed, a value from 1 to
                // 53 as counted by the default Calendar.
                preferences.save("PREFS_LEVEL_WEEK", Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
                preferences.save("PREFS_TUTORIAL", true);
            }
        }
    }

    /** INTERFACES **/

    public interface IMainView extends DRView {
        void showTutorial();

        void drawerToggle();

        void finish();
    }

}
