/*
 * Base dialog fragment. onCreateDialog creates the presenter once and binds this fragment. It then
 * asks the subclass for its builder, calls onViewReady and creates the dialog. Only unbind, in
 * onDestroyView, is forwarded besides these.
 */
package com.ralsavan.darealmvp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;

/**
 * Base dialog fragment. The dialog comes from the subclass's builder; the presenter is bound
 * before the builder is asked for it.
 */
public abstract class DRAppCompatDialogFragment<P extends DRPresenter<V>, V extends DRView> extends AppCompatDialogFragment {

    /** FIELDS **/

    private P presenter;

    /** LIFECYCLE **/

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A presenter already made is kept and reused when the dialog is created again.
        if (presenter == null) {
            presenter = DRPresenter.newInstance(this);
        }
        presenter.bind((V) this);
        // getAlertDialog runs with the presenter bound, before onViewReady.
        AlertDialog.Builder builder = getAlertDialog();
        presenter.onViewReady();
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        presenter.unbind();
        super.onDestroyView();
    }

    /** ABSTRACT **/

    protected abstract AlertDialog.Builder getAlertDialog();

    protected abstract int getLayoutResource();

    protected abstract void initializeViews(View view);

    /** GETTERS **/

    public P getPresenter() {
        return presenter;
    }

    public Context getApplicationContext() {
        // getActivity is null while detached, so this may be called only while attached.
        return getActivity().getApplicationContext();
    }
}
