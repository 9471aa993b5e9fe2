/*
 * Declares the single call for showing a short message with an action, which BriefMessage
 * implements.
 */
package com.lantano.water.commons.popupnotifications;

import android.support.annotation.NonNull;
import android.view.View;

public interface BriefMessageInterface {
    void showActionShort(@NonNull View view, @NonNull String message, @NonNull String action, @NonNull BriefMessageListener listener);
}
