/*
 * Four-page tutorial shown in a swipe pager with a Next button. Page changes and button clicks go
 * to the presenter. The presenter calls back to set the button's text and visibility, to lock or
 * unlock swiping, to check the profile page before moving past it, and to set the activity result
 * and finish. Back is handed wholly to the presenter. The result goes to MainActivityView, which
 * rebuilds its diary on RESULT_OK.
 */
package com.lantano.water.presentation.views.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.ralsavan.darealmvp.DRAppCompatActivity;
import com.lantano.water.R;
import com.lantano.water.commons.components.ImageViewCharacterMood;
import com.lantano.water.presentation.adapters.UniversalFragmentStatePagerAdapter;
import com.lantano.water.presentation.models.character.CharacterConfig;
import com.lantano.water.presentation.presenters.activities.TutorialActivityPresenter;
import com.lantano.water.presentation.views.fragments.CharacterTutorialFragmentView;
import com.lantano.water.presentation.views.fragments.ProfileFragmentView;
import com.lantano.water.presentation.views.fragments.ReminderFragmentView;

/**
 * Tutorial pages: character welcome, profile, reminders and character farewell.
 */
public class TutorialActivityView extends DRAppCompatActivity<TutorialActivityPresenter, TutorialActivityPresenter.ITutorialView>
        implements TutorialActivityPresenter.ITutorialView {

    /** CONST **/

    private static final int PAGE_PROFILE = 1;

    /** FIELDS **/

    private LockableViewPager viewPager;
    /**
     * Kept as fields because the listeners and the view methods below use them after set-up.
     */
    private Button nextButton;
    private UniversalFragmentStatePagerAdapter adapter;

    /** LIFECYCLE **/

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void initializeViews() {
        viewPager = (LockableViewPager) findViewById(R.id.viewPager);
        nextButton = (Button) findViewById(R.id.nextButton);

        CharacterTutorialFragmentView welcome = new CharacterTutorialFragmentView();
        welcome.setUp(new CharacterConfig(getString(R.string.tutorial_welcome), null, ImageViewCharacterMood.MOOD_HAPPY));
        ProfileFragmentView profile = new ProfileFragmentView();
        profile.setUp(View.VISIBLE);
        ReminderFragmentView reminder = new ReminderFragmentView();
        reminder.setUp(View.VISIBLE);
        CharacterTutorialFragmentView farewell = new CharacterTutorialFragmentView();
        farewell.setUp(new CharacterConfig(getString(R.string.tutorial_farewell), null, ImageViewCharacterMood.MOOD_HAPPY));

        // The array order fixes the page positions: 0 welcome, 1 profile (PAGE_PROFILE), 2
        // reminder, 3 farewell. Reordering the pages means updating PAGE_PROFILE to match.
        adapter = new UniversalFragmentStatePagerAdapter(getSupportFragmentManager(), null,
                new Fragment[]{welcome, profile, reminder, farewell});
        viewPager.setAdapter(adapter);
        // Fires only when the page changes, not for the page shown at start.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getPresenter().viewPagerPageSelected(position);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().nextButtonClicked(nextButton);
            }
        });
        // Tells the presenter the starting page by hand, since the listener above does not report
        // it.
        getPresenter().viewPagerPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does nothing unless the presenter acts on it.
        getPresenter().onBackPressed();
    }

    /** VIEW **/

    @Override
    public void setNextButtonState(String resString, int nextButtonVisibility) {
        nextButton.setText(resString);
        // Takes a View visibility constant, for example View.GONE, to hide the button.
        nextButton.setVisibility(nextButtonVisibility);
    }

    @Override
    public void checkProfileFragmentView() {
        // The pager's own instance: after a recreation it is not the one built above.
        ProfileFragmentView profile = (ProfileFragmentView) adapter.instantiateItem(viewPager, PAGE_PROFILE);
        // Moves to page 2, the reminder page, only when the profile page reports OK; otherwise the
        // pager stays on the profile page.
        if (profile.isOK()) {
            viewPager.setCurrentItem(PAGE_PROFILE + 1);
        }
    }

    @Override
    public void setResultAndFinish(int result) {
        // MainActivityView receives this through onActivityResult.
        setResult(result);
        finish();
    }

    @Override
    public void setViewPagerLocked(boolean locked) {
        viewPager.setLocked(locked);
    }

    /** COMPONENTS **/

    /**
     * A ViewPager that ignores swipes while locked.
     */
    public static class LockableViewPager extends ViewPager {

        /**
         * False by default, so swiping works until the presenter locks it.
         */
        private boolean locked;

        public LockableViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // While locked, this returns false without calling super, so the pager never takes
            // touches away from its pages and never starts a drag.
            return !locked && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // While locked, touches reaching the pager itself are not consumed and do not scroll
            // it.
            return !locked && super.onTouchEvent(event);
        }
    }
}
