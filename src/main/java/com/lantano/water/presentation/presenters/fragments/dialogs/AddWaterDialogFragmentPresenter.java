/*
 * Presenter for the add-water dialog. The view passes in the row layout that was clicked, and
 * layoutClick matches the layout's id to one of four CoreUtils quantities. It then asks the view
 * to add that amount and close.
 */
package com.lantano.water.presentation.presenters.fragments.dialogs;

import android.widget.LinearLayout;

import com.ralsavan.darealmvp.DRPresenter;
import com.ralsavan.darealmvp.DRView;
import com.lantano.water.R;
import com.lantano.water.data.core.CoreUtils;

/**
 * Maps the clicked row of the add dialog to its amount in millilitres.
 */
public class AddWaterDialogFragmentPresenter extends DRPresenter<AddWaterDialogFragmentPresenter.IAddDialog> {

    /** LIFECYCLE **/

    @Override
    public void unbind() {
        // Forwards the lifecycle unbind to the view.
        getView().unbind();
    }

    /** USER INTERFACE LOGIC **/

    public void layoutClick(LinearLayout layout) {
        // Only the four ids below act. A layout with any other id falls through the switch and
        // does nothing.
        switch (layout.getId()) {
            case R.id.layout_125:
                getView().addAndFinish(CoreUtils.QUANTITY_125);
                break;
            case R.id.layout_250:
                getView().addAndFinish(CoreUtils.QUANTITY_250);
                break;
            case R.id.layout_330:
                getView().addAndFinish(CoreUtils.QUANTITY_330);
                break;
            case R.id.layout_500:
                getView().addAndFinish(CoreUtils.QUANTITY_500);
                break;
        }
    }

    /** INTERFACES **/

    public interface IAddDialog extends DRView {
        void addAndFinish(int add);

        void unbind();
    }
}
