/*
 * Hosts the statistics tabs. After binding its views, it builds a pager adapter from an array of
 * tab labels and an array of fragments, here a single Week tab backed by StatsWeekFragmentView. It
 * attaches the adapter to the ViewPager and links the TabLayout to the pager so the tabs follow
 * the pages.
 */
package com.lantano.water.presentation.views.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsavan.darealmvp.DRFragmentV4;
import com.lantano.water.R;
import com.lantano.water.presentation.adapters.UniversalFragmentStatePagerAdapter;
import com.lantano.water.presentation.presenters.fragments.StatsFragmentPresenter;

public class StatsFragmentView extends DRFragmentV4<StatsFragmentPresenter, StatsFragmentPresenter.IStatsView> implements StatsFragmentPresenter.IStatsView {

    @Bind(R.id.viewPager)   ViewPager viewPager;
    @Bind(R.id.tabs)        TabLayout tabs;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_stats;
    }

    @Override
    protected void initializeViews(View view) {
        ButterKnife.bind(this, view);
        // Both arrays go to the adapter together, and each holds one entry here: the week label
        // and its page.
        String[] labelsTabsViewPager = new String[]{ getString(R.string.week) };
        Fragment[] fragmentsTabsViewPager = new Fragment[]{ new StatsWeekFragmentView() };
        // Pages are added to this fragment's child manager, so they come back with its view.
        UniversalFragmentStatePagerAdapter tabPagerAdapter = new UniversalFragmentStatePagerAdapter(getChildFragmentManager(), labelsTabsViewPager, fragmentsTabsViewPager);
        viewPager.setAdapter(tabPagerAdapter);
        // This must come after setAdapter, because the TabLayout builds its tabs from the pager's
        // adapter at the moment it is called.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }
}
