/*
 * Builds the navigation drawer entries and tells the view which one is selected. When the view is
 * ready, createList fills the shared items list, which is passed to the view as adapter data, and
 * position 0 is selected. Clicks come back through onItemCLick and go to the view's selectItem.
 * getDrawerItem looks up an entry in the same list by position. Because the list is only filled in
 * onViewReady, calling getDrawerItem earlier throws.
 */
package com.lantano.water.presentation.presenters.fragments;

import android.content.res.Resources;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.R;
import com.lantano.water.presentation.models.drawer.DrawerItemActionMainFragment;
import com.lantano.water.presentation.models.drawer.DrawerItemActionMoreApps;
import com.lantano.water.presentation.models.drawer.DrawerItemActionProfileFragment;
import com.lantano.water.presentation.models.drawer.DrawerItemActionReminderFragment;
import com.lantano.water.presentation.models.drawer.DrawerItemActionShareTo;
import com.lantano.water.presentation.models.drawer.DrawerItemActionStatsFragment;
import com.lantano.water.presentation.models.drawer.DrawerItemActionTipsCharacterFragment;
import com.lantano.water.presentation.models.drawer.base.DrawerItem;

import java.util.ArrayList;
import java.util.List;

public class DrawerFragmentPresenter extends DRPresenter<DrawerFragmentPresenter.IDrawerView> {

    /** CONSTS **/

    private static final int DEFAULT_SELECTED_POSITION = 0;

    /** FIELDS **/

    private final List<DrawerItem> items = new ArrayList<>();

    /** LIFECYCLE **/

    @Override
    public void unbind() {
        getView().unbind();
    }

    @Override
    public void onViewReady() {
        getView().setListAdapter(createList());
        getView().selectItem(DEFAULT_SELECTED_POSITION);
    }

    /** LOGIC **/

    private List<DrawerItem> createList() {
        // Strings and drawables are resolved through the view's context, so the view has to be
        // attached when this runs.
        Resources res = getViewContext().getResources();

        // Each action receives items.size() before its own add, which is its own index: main 0,
        // profile 1, stats 2, tips 3, reminders 4, share 5, more apps 6. The last argument is true
        // for the five fragment entries and false for share and more apps.
        items.add(new DrawerItem(res.getDrawable(R.drawable.ic_daily),          res.getString(R.string.drawer_main),      new DrawerItemActionMainFragment(items.size()),           true));
        items.add(new DrawerItem(res.getDrawable(R.drawable.ic_profile),        res.getString(R.string.drawer_profile),   new DrawerItemActionProfileFragment(items.size()),        true));
        items.add(new DrawerItem(res.getDrawable(R.drawable.ic_stats),          res.getString(R.string.drawer_stats),     new DrawerItemActionStatsFragment(items.size()),      true));
        items.add(new DrawerItem(res.getDrawable(R.drawable.ic_tips),           res.getString(R.string.drawer_tips),      new DrawerItemActionTipsCharacterFragment(items.size()),  true));
        items.add(new DrawerItem(res.getDrawable(R.drawable.ic_reminder),       res.getString(R.string.drawer_reminders), new DrawerItemActionReminderFragment(items.size()),   true));
        items.add(new DrawerItem(res.getDrawable(R.drawable.ic_share),          res.getString(R.string.drawer_shareTo),   new DrawerItemActionShareTo(items.size()),   false));
        items.add(new DrawerItem(res.getDrawable(R.drawable.ic_moreapps),       res.getString(R.string.drawer_moreApps),  new DrawerItemActionMoreApps(items.size()),               false));

        // Returns the field itself, so the adapter and getDrawerItem work on the same list object.
        return items;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
     */
    public DrawerItem getDrawerItem(int position) {
        return items.get(position);
    }

    /** USER INTERFACE LOGIC **/

    public void onItemCLick(int position) {
        // Passes the clicked position straight to the view, the same call onViewReady uses for the
        // default selection.
        getView().selectItem(position);
    }

    /** INTERFACES **/

    public interface IDrawerView extends DRView {
        void selectItem(int position);
        void unbind();
        void setListAdapter(List<DrawerItem> items);
    }
}
