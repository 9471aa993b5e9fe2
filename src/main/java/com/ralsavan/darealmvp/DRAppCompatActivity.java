/*
 * Generic base activity. In onCreate it sets the layout, then creates the presenter through
 * DRPresenter.newInstance and binds it. It then restores saved state, calls initializeViews and
 * finally onViewReady. Later lifecycle calls reach the presenter after the activity's own super
 * call, and unbind comes before super.onDestroy.
 */
package com.ralsavan.darealmvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity. Creates its presenter from its first type argument, binds it after the layout is
 * set and forwards the lifecycle to it.
 */
public abstract class DRAppCompatActivity<P extends DRPresenter<V>, V extends DRView> extends AppCompatActivity {

    /** FIELDS **/

    private P presenter;

    /** LIFECYCLE **/

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // The subclass chain must name a concrete presenter class with a no-argument constructor
        // as its first type argument, or newInstance throws.
        presenter = DRPresenter.newInstance(this);
        // Unchecked: the subclass must itself implement V.
        presenter.bind((V) this);
        if (savedInstanceState != null) {
            presenter.onLoadState(savedInstanceState);
        }
        // Runs after bind and onLoadState, so views are built with the presenter bound and its
        // saved state loaded.
        initializeViews();
        presenter.onViewReady();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveState(outState);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the activity's own onDestroy runs.
        presenter.unbind();
        super.onDestroy();
    }

    /** ABSTRACT **/

    protected abstract int getLayoutResource();

    protected abstract void initializeViews();

    /** GETTERS **/

    public P getPresenter() {
        return presenter;
    }

    /**
     * The presenter's getViewContext reaches this activity through this method.
     */
    public Context getContext() {
        return this;
    }
}
