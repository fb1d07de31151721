/*
 * Translates IronSource interstitial callbacks into IronSourceManager events under the label
 * "interstitial". Ready counts as loaded, and both a load failure and a show failure go to onError
 * with the SDK's code, so the manager cannot tell the two apart by label.
 */
package com.seldalia.play68appsdk.Iron;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.seldalia.play68appsdk.IronSourceManager;

public class IInterstitialListener implements InterstitialListener {

    private IronSourceManager mIronSourceManager;
    public static String name = "interstitial";

    public IInterstitialListener(IronSourceManager ironSourceManager) {
        mIronSourceManager = ironSourceManager;
    }

    @Override
    public void onInterstitialAdReady() {
        mIronSourceManager.onLoaded(name);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        mIronSourceManager.onError(name, error.getErrorCode());
    }

    @Override
    public void onInterstitialAdOpened() {
        mIronSourceManager.onOpened(name);
    }

    @Override
    public void onInterstitialAdClosed() {
        mIronSourceManager.onClosed(name);
        // Closing also reports displayed, right after closed, so a shown interstitial yields
        // opened, closed, displayed in that order; a successful show start reports nothing on its
        // own.
        mIronSourceManager.onDisplayed(name);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        mIronSourceManager.onError(name, error.getErrorCode());
    }

    @Override
    public void onInterstitialAdClicked() {
        mIronSourceManager.onClicked(name);
    }
}
