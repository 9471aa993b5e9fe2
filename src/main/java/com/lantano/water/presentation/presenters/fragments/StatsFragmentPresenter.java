/*
 * Presenter for the stats screen container that only forwards unbind to a view implementing
 * IStatsView.
 */
package com.lantano.water.presentation.presenters.fragments;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;

public class StatsFragmentPresenter extends DRPresenter<StatsFragmentPresenter.IStatsView>{

    public interface IStatsView extends DRView{
        void unbind();
    }

    @Override
    protected void unbind() {
        getView().unbind();
    }
}
