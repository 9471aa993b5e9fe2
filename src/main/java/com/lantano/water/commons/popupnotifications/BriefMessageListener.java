/*
 * Callback that BriefMessage invokes when the user taps the message's action.
 */
package com.lantano.water.commons.popupnotifications;

public interface BriefMessageListener {
    void onActionClicked();
}
