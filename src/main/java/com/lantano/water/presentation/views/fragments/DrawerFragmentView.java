/*
 * Drawer list fragment. Its presenter fills the list with DrawerItems through setListAdapter, and
 * a tap passes the position to the presenter and closes the activity's drawer. selectItem runs an
 * item's action and moves the check mark. The fragment in R.id.content carries its drawer position
 * as its tag, and getShownPosition reads that tag. The check mark follows it both after a
 * selection and on every back stack change. The back stack listener is added in initializeViews
 * and removed in unbind, so the two must stay paired.
 */
package com.lantano.water.presentation.views.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsavan.darealmvp.DRFragmentV4;
import com.lantano.water.R;
import com.lantano.water.presentation.models.drawer.base.DrawerItem;
import com.lantano.water.presentation.presenters.fragments.DrawerFragmentPresenter;

import java.util.List;

/**
 * The drawer's list. Screens shown in R.id.content are tagged with their drawer position, and the
 * checked entry follows that tag.
 */
public class DrawerFragmentView extends DRFragmentV4<DrawerFragmentPresenter, DrawerFragmentPresenter.IDrawerView>
        implements DrawerFragmentPresenter.IDrawerView {

    /** FIELDS **/

    private ListView listView;

    /**
     * Kept in a field so the same instance can be removed in unbind; going back to an earlier
     * screen then moves the check mark to that screen's entry.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            listView.setItemChecked(getShownPosition(), true);
        }
    };

    /** LIFECYCLE **/

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_drawer;
    }

    @Override
    protected void initializeViews(View view) {
        listView = (ListView) view.findViewById(R.id.drawerList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The presenter decides what a tap does; the drawer is closed here whatever that
                // is.
                getPresenter().onItemCLick(position);
                ((DrawerLayout) getActivity().findViewById(R.id.drawerLayout)).closeDrawers();
            }
        });
        // The listener lives on the activity's fragment manager, which outlives this fragment's
        // view, so it must be removed again in unbind.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void unbind() {
        // Removes the listener added in initializeViews, so a back stack change no longer touches
        // this view's list.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    /** VIEW **/

    @Override
    public void setListAdapter(List<DrawerItem> items) {
        listView.setAdapter(new ArrayAdapter<DrawerItem>(getActivity(), R.layout.item_drawer, R.id.title, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses item_drawer and fills R.id.title from the
                // item's toString; that title is then replaced with getTitle and the icon is set.
                View row = super.getView(position, convertView, parent);
                ((ImageView) row.findViewById(R.id.icon)).setImageDrawable(getItem(position).getIcon());
                ((TextView) row.findViewById(R.id.title)).setText(getItem(position).getTitle());
                return row;
            }
        });
    }

    /**
     * Runs the item's action unless its screen is the one shown (the diary selects itself on
     * every start); the check stays on the shown screen for items without one.
     */
    @Override
    public void selectItem(int position) {
        DrawerItem item = getPresenter().getDrawerItem(position);
        // Tapping the entry whose screen already shows, for example entry 0 while the fragment
        // tagged "0" is in content, does not run its action again.
        if (position != getShownPosition()) {
            item.getAction().execute((AppCompatActivity) getActivity());
        }
        // For a non-selectable item at position 3 while the fragment tagged "1" shows, entry 1
        // stays checked.
        listView.setItemChecked(item.isSelectable() ? position : getShownPosition(), true);
    }

    private int getShownPosition() {
        Fragment shown = getActivity().getSupportFragmentManager().findFragmentById(R.id.content);
        // Tags of fragments put in R.id.content must be decimal positions; a null or non-numeric
        // tag makes parseInt throw.
        return shown == null ? ListView.INVALID_POSITION : Integer.parseInt(shown.getTag());
    }
}
