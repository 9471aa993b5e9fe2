package com.lantano.water.presentation.views.activities;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralsavan.darealmvp.DRAppCompatActivity;
import com.lantano.water.R;
import com.lantano.water.presentation.presenters.activities.MainActivityPresenter;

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
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(new DrawerArrowDrawable(getSupportActionBar().getThemedContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return getPresenter().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().manageActivityResult(requestCode, resultCode);
    }

    /** VIEW **/

    @Override
    public void showTutorial() {
        startActivityForResult(new Intent(this, TutorialActivityView.class), MainActivityPresenter.INTENT_TUTORIAL);
    }

    @Override
    public void drawerToggle() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
