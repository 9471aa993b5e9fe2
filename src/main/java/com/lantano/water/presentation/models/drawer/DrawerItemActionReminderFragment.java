/*
 * Drawer command that shows a ReminderFragmentView wired to a new ReminderFragmentPresenter.
 */
package com.lantano.water.presentation.models.drawer;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lantano.water.R;
import com.lantano.water.presentation.presenters.fragments.ReminderFragmentPresenter;
import com.lantano.water.presentation.views.fragments.ReminderFragmentView;

public class DrawerItemActionReminderFragment extends DrawerItemAction {

    public DrawerItemActionReminderFragment(int drawerPosition) {
        super(drawerPosition);
    }

    public void execute(AppCompatActivity appCompatActivity) {
        ReminderFragmentView fragment = new ReminderFragmentView();
        // The presenter and setUp(View.GONE) are applied before the transaction, so the fragment
        // already holds them when it is attached.
        fragment.setPresenter(new ReminderFragmentPresenter());
        fragment.setUp(View.GONE);

        // Same replace, tag and back-stack transaction as the other fragment commands; the tag is
        // the drawer position.
        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment, String.valueOf(drawerPosition))
                .addToBackStack(null)
                .commit();
    }
}
