package com.lantano.mobusimediationlayer;

/**
 * Stand-in for the maker's ad mediation layer: not served by any registry. Callbacks of the layer.
 */
public interface LantanoMediationLayerListener {

    void OnMediationSDKInit(boolean initialized);

    void OnMediationAdsInit(boolean initialized, String zoneID);

    void OnMediationAdsShow();

    void OnMediationVideoShowed(boolean finish);

    void OnMediationMessage(String message);
}
