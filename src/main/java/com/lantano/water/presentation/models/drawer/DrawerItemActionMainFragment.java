/*
 * Drawer command that shows a new MainFragmentView in the activity's content container.
 */
package com.lantano.water.presentation.models.drawer;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.lantano.water.R;
import com.lantano.water.presentation.views.fragments.MainFragmentView;

public class DrawerItemActionMainFragment extends DrawerItemAction {

    public DrawerItemActionMainFragment(int drawerPosition) {
        super(drawerPosition);
    }

    public void execute(AppCompatActivity appCompatActivity) {
        Fragment fragment = new MainFragmentView();

        // Replaces whatever fragment fills R.id.content and tags the new one with the drawer
        // position as a string. The transaction is pushed on the back stack, so Back restores the
        // previous screen.
        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment, String.valueOf(drawerPosition))
                .addToBackStack(null)
                .commit();
    }
}
