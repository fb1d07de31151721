// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network can be reached here.
package com.google.android.gms.ads;

/** The events of a banner or an interstitial; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
