/*
 * Assigns the stats screen's ViewPager and TabLayout from the inflated layout into the target's
 * fields on bind, failing on a missing id, and sets both back to null on unbind.
 */
package com.lantano.water.presentation.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lantano.water.R;

public class StatsFragmentView$$ViewBinder<T extends StatsFragmentView> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.tabs = null;
    }
}
