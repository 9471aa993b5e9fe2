/*
 * Controls the tutorial pager and its single next button. The selected page decides whether
 * swiping is locked and what the button says. The button's current text then decides what a click
 * does. Back always ends the tutorial with RESULT_CANCELED.
 */
package com.lantano.water.presentation.presenters.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.R;

public class TutorialActivityPresenter extends DRPresenter<TutorialActivityPresenter.ITutorialView> {

    /** USER INTERFACE LOGIC **/

    public void nextButtonClicked(Button button) {
        // A button labelled action_next asks the view to check the profile page. Any other label
        // finishes with RESULT_OK; since only page 3 shows action_done, that is where it happens.
        if (button.getText().equals(getViewContext().getString(R.string.action_next))) {
            getView().checkProfileFragmentView();
        } else {
            getView().setResultAndFinish(Activity.RESULT_OK);
        }
    }

    public void onBackPressed() {
        getView().setResultAndFinish(Activity.RESULT_CANCELED);
    }

    public void viewPagerPageSelected(int position) {
        // Page 1 locks swiping, so the only way forward is the next button. Page 3 unlocks swiping
        // and shows done. Every other page hides the button with an empty label.
        if (position == 1) {
            getView().setViewPagerLocked(true);
            getView().setNextButtonState(getViewContext().getString(R.string.action_next), View.VISIBLE);
        } else if (position == 3) {
            getView().setViewPagerLocked(false);
            getView().setNextButtonState(getViewContext().getString(R.string.action_done), View.VISIBLE);
        } else {
            getView().setViewPagerLocked(false);
            getView().setNextButtonState("", View.GONE);
        }
    }

    /** INTERFACES **/

    public interface ITutorialView extends DRView {

        void setNextButtonState(String resString, int nextButtonVisibility);

        void checkProfileFragmentView();

        void setResultAndFinish(int result);

        void setViewPagerLocked(boolean locked);
    }

}
