/*
 * Drawer command that shows a new StatsFragmentView in the activity's content container.
 */
package com.lantano.water.presentation.models.drawer;

import android.support.v7.app.AppCompatActivity;

import com.lantano.water.R;
import com.lantano.water.presentation.views.fragments.StatsFragmentView;

public class DrawerItemActionStatsFragment extends DrawerItemAction {

    public DrawerItemActionStatsFragment(int drawerPosition) {
        super(drawerPosition);
    }

    public void execute(AppCompatActivity appCompatActivity) {
        StatsFragmentView fragment = new StatsFragmentView();

        // Replaces the fragment in R.id.content and tags it with the drawer position. The
        // back-stack entry lets Back return to the previous screen.
        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment, String.valueOf(drawerPosition))
                .addToBackStack(null)
                .commit();
    }
}
