/*
 * Shows a short Snackbar anchored to the given view with one action button. The anonymous click
 * listener passes a tap on that action to the BriefMessageListener, so callers hear of the tap
 * without handling Android view events.
 */
package com.lantano.water.commons.popupnotifications;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

public class BriefMessage implements BriefMessageInterface {

    @Override
    public void showActionShort(@NonNull View view,
                                @NonNull String message,
                                @NonNull String action,
                                @NonNull final BriefMessageListener listener) {

        Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                .setAction(action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onActionClicked();
                    }
                })
                .show();
    }
}
