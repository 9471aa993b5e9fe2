/*
 * Builds the add-water dialog: getAlertDialog inflates the layout, binds and labels the views, and
 * places them in an AlertDialog builder. Each label shows a fixed millilitre constant converted by
 * CoreUtils, then a space and the unit abbreviation. A tap on any amount layout goes to the
 * presenter, which may call back addAndFinish. That method passes the amount to the
 * IntercomListener and closes the dialog.
 */
package com.lantano.water.presentation.views.fragments.dialogs;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsavan.darealmvp.DRAppCompatDialogFragment;
import com.lantano.water.R;
import com.lantano.water.data.core.CoreUtils;
import com.lantano.water.presentation.delegates.IntercomListener;
import com.lantano.water.presentation.presenters.fragments.dialogs.AddWaterDialogFragmentPresenter;

public class AddWaterDialogFragmentView extends DRAppCompatDialogFragment<AddWaterDialogFragmentPresenter, AddWaterDialogFragmentPresenter.IAddDialog>
        implements AddWaterDialogFragmentPresenter.IAddDialog {

    @Bind(R.id.text_125) TextView text125;
    @Bind(R.id.text_250) TextView text250;
    @Bind(R.id.text_330) TextView text330;
    @Bind(R.id.text_500) TextView text500;

    /**
     * Set from outside through setIntercomListener. While it is null, addAndFinish neither sends
     * the amount nor dismisses, so the dialog stays open.
     */
    private IntercomListener intercomListener;

    @Override
    protected AlertDialog.Builder getAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // With no parent given, the root element's layout parameters are not applied; the
        // AlertDialog hosts the view instead.
        View dialogLayout = inflater.inflate(getLayoutResource(), null);

        // Must run before setView. It is the only place the fields are bound and the labels are
        // filled.
        initializeViews(dialogLayout);
        alertDialog.setView(dialogLayout);
        return alertDialog;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_adddialog;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initializeViews(View view) {
        ButterKnife.bind(this, view);
        // Looked up once and reused for all four labels, each of which reads as the converted
        // number, a space, then this abbreviation.
        String abbreviationStringResource = CoreUtils.getMeasurementUnitAbbrvString(getApplicationContext());
        text125.setText(CoreUtils.convertFixedMillilitresToX(CoreUtils.QUANTITY_125) + " " + abbreviationStringResource);
        text250.setText(CoreUtils.convertFixedMillilitresToX(CoreUtils.QUANTITY_250) + " " + abbreviationStringResource);
        text330.setText(CoreUtils.convertFixedMillilitresToX(CoreUtils.QUANTITY_330) + " " + abbreviationStringResource);
        text500.setText(CoreUtils.convertFixedMillilitresToX(CoreUtils.QUANTITY_500) + " " + abbreviationStringResource);
    }

    @Override
    public void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void addAndFinish(int add){
        if (intercomListener != null) {
            intercomListener.onTransmit(IntercomListener.ACTION_ADD, add);
            // The dialog closes only after the amount has been sent.
            dismiss();
        }
    }

    @OnClick({R.id.layout_125, R.id.layout_250, R.id.layout_330, R.id.layout_500})
    public void layoutClick(LinearLayout layout){
        getPresenter().layoutClick(layout);
    }

    public void setIntercomListener(IntercomListener intercomListener) {
        this.intercomListener = intercomListener;
    }
}
