/*
 * Drawer command that shows a ProfileFragmentView wired to a new ProfileFragmentPresenter.
 */
package com.lantano.water.presentation.models.drawer;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lantano.water.R;
import com.lantano.water.presentation.presenters.fragments.ProfileFragmentPresenter;
import com.lantano.water.presentation.views.fragments.ProfileFragmentView;

public class DrawerItemActionProfileFragment extends DrawerItemAction {

    public DrawerItemActionProfileFragment(int drawerPosition) {
        super(drawerPosition);
    }

    public void execute(AppCompatActivity appCompatActivity) {
        ProfileFragmentView fragment = new ProfileFragmentView();
        // The presenter and setUp(View.GONE) are applied before the transaction, so the fragment
        // already holds them when it is attached.
        fragment.setPresenter(new ProfileFragmentPresenter());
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
