/*
 * Launcher activity holding the toolbar, the drawer and the content frame. Setting up the views
 * also schedules a repeating reminder alarm and starts push registration. The alarm's
 * PendingIntent uses request code 0 and FLAG_UPDATE_CURRENT, so each set-up replaces the earlier
 * alarm instead of adding another. Menu selections and activity results go to the presenter first.
 * The presenter calls back showTutorial, which starts the tutorial for a result, and drawerToggle.
 * When the tutorial returns RESULT_OK, the diary fragment in the content frame is rebuilt.
 */
package com.lantano.water.presentation.views.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralsavan.darealmvp.DRAppCompatActivity;
import com.lantano.water.R;
import com.lantano.water.data.core.CoreUtils;
import com.lantano.water.gcm.GCMLantano;
import com.lantano.water.presentation.presenters.activities.MainActivityPresenter;
import com.lantano.water.presentation.views.fragments.MainFragmentView;
import com.lantano.water.services.WaterReminderService;

/**
 * Launcher: toolbar, drawer and the content frame the drawer's screens go into.
 */
public class MainActivityView extends DRAppCompatActivity<MainActivityPresenter, MainActivityPresenter.IMainView>
        implements MainActivityPresenter.IMainView {

    /** FIELDS **/

    private DrawerLayout drawerLayout;

    /** LIFECYCLE **/

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initializeViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The up button is shown with a drawer-arrow icon; its clicks arrive in
        // onOptionsItemSelected below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(new DrawerArrowDrawable(getSupportActionBar().getThemedContext()));

        // Reminders every notification interval, and the push registration.
        long interval = CoreUtils.getNotificationInterval(this);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + interval, interval, PendingIntent.getService(this, 0,
                        new Intent(this, WaterReminderService.class), PendingIntent.FLAG_UPDATE_CURRENT));
        // The instance is not kept; only its construction is needed here.
        new GCMLantano(this, getString(R.string.app_name), getString(R.string.gcm_service_url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets the first chance; if it returns false, the framework's default
        // handling runs.
        return getPresenter().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result, including the tutorial's, before the fragment is
        // rebuilt below.
        getPresenter().manageActivityResult(requestCode, resultCode);
        // The diary was built behind the tutorial: build it again with the goal of the new profile.
        if (requestCode == MainActivityPresenter.INTENT_TUTORIAL && resultCode == RESULT_OK) {
            // commitNow applies the replace immediately instead of queuing it, so the new diary is
            // in place when this method returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new MainFragmentView(), "0").commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        // The first screen is on the back stack too: Back from it closes the app, not the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /** VIEW **/

    @Override
    public void showTutorial() {
        startActivityForResult(new Intent(this, TutorialActivityView.class), MainActivityPresenter.INTENT_TUTORIAL);
    }

    @Override
    public void drawerToggle() {
        // Opens or closes the start-side drawer depending on its current state.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
