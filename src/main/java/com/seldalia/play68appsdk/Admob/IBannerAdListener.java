/*
 * Relays an AdMob banner's lifecycle callbacks to AdMobManager, tagging each with the label
 * "banner" so the manager can tell which ad reported. A load failure passes the SDK's integer
 * error code through unchanged; leaving the application reports nothing.
 */
package com.seldalia.play68appsdk.Admob;

import com.google.android.gms.ads.AdListener;
import com.seldalia.play68appsdk.AdMobManager;

public class IBannerAdListener extends AdListener {

    private AdMobManager mAdMobManager;
    /**
     * Static, so every instance shares this one label, and the same value names the IronSource
     * banner's events too.
     */
    public static String name = "banner";

    public IBannerAdListener(AdMobManager adMobManager) {
        mAdMobManager = adMobManager;
    }

    @Override
    public void onAdLoaded() {
        mAdMobManager.onLoaded(name);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mAdMobManager.onError(name, errorCode);
    }

    @Override
    public void onAdOpened() {
        mAdMobManager.onOpened(name);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        mAdMobManager.onClosed(name);
    }

    @Override
    public void onAdClicked() {
        mAdMobManager.onClicked(name);
    }
}
