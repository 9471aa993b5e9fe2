/*
 * Drawer command that shows a new TipsCharacterFragmentView in the activity's content container.
 */
package com.lantano.water.presentation.models.drawer;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.lantano.water.R;
import com.lantano.water.presentation.views.fragments.TipsCharacterFragmentView;

public class DrawerItemActionTipsCharacterFragment extends DrawerItemAction {

    public DrawerItemActionTipsCharacterFragment(int drawerPosition) {
        super(drawerPosition);
    }

    public void execute(AppCompatActivity appCompatActivity) {
        Fragment fragment = new TipsCharacterFragmentView();

        // Replaces the fragment in R.id.content and tags it with the drawer position as a string.
        // The back-stack entry lets Back return to the previous screen.
        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment, String.valueOf(drawerPosition))
                .addToBackStack(null)
                .commit();
    }
}
