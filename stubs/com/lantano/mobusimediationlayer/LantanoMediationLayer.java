package com.lantano.mobusimediationlayer;

import android.app.Activity;

import com.google.android.gms.ads.AdView;
import com.lantano.adsmobusi.LantanoAd;
import com.lantano.mobusimobfox_library.LantanoMobFox;

/**
 * Stand-in for the maker's ad mediation layer: not served by any registry. No ad SDK is present,
 * so it never initializes: it reports that to its listener and log, and shows nothing.
 */
public class LantanoMediationLayer {

    private static final String NO_SDK = "No ad SDK present";

    private LantanoMediationLayerListener listener;

    public static LantanoMediationLayer instance(Activity activity) {
        return new LantanoMediationLayer();
    }

    /** BANNER VIEWS: left empty, there is no SDK to fill them **/

    public void setViewAdMob(AdView adView) {
    }

    public void setViewLantanoAds(LantanoAd lantanoAd) {
    }

    public void setViewLantanoMobFox(LantanoMobFox lantanoMobFox) {
    }

    public void setListener(LantanoMediationLayerListener listener) {
        this.listener = listener;
    }

    public boolean isInitialized() {
        return false;
    }

    /**
     * @param appData The app's mediation data, see MediationHelper.
     */
    public void getSDKSAndInit(String appData) {
        LantanoMediationLayerLog.log(NO_SDK + " for " + appData);
        listener.OnMediationSDKInit(false);
    }

    public void getMediation(String zoneID, int type) {
        LantanoMediationLayerLog.log(NO_SDK + " for zone " + zoneID);
        listener.OnMediationAdsInit(false, zoneID);
    }

    public void show() {
        LantanoMediationLayerLog.log(NO_SDK + ": no ad to show");
    }

    public void pause() {
    }

    public void resume() {
    }
}
