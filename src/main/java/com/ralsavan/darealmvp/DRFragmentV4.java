package com.ralsavan.darealmvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base support fragment. Creates its presenter from its first type argument unless setPresenter
 * gave one, binds it on view creation and forwards the lifecycle to it.
 */
public abstract class DRFragmentV4<P extends DRPresenter<V>, V extends DRView> extends Fragment {

    /** FIELDS **/

    private P presenter;

    /** LIFECYCLE **/

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        getPresenter().bind((V) this);
        if (savedInstanceState != null) {
            presenter.onLoadState(savedInstanceState);
        }
        initializeViews(view);
        presenter.onViewReady();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A page of a state pager may be saved before it ever had a view.
        if (presenter != null) {
            presenter.onSaveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.unbind();
        super.onDestroyView();
    }

    /** ABSTRACT **/

    protected abstract int getLayoutResource();

    protected abstract void initializeViews(View view);

    /** GETTERS AND SETTERS **/

    /**
     * Created on first use, so setUp calls made before the fragment is attached find it.
     */
    public P getPresenter() {
        if (presenter == null) {
            presenter = DRPresenter.newInstance(this);
        }
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }
}
