/*
 * Adapts IronSource banner callbacks to IronSourceManager under the same "banner" label the AdMob
 * banner uses, so the manager reports both networks alike. Screen presented and dismissed map to
 * opened and closed; leaving the application reports nothing.
 */
package com.seldalia.play68appsdk.Iron;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.seldalia.play68appsdk.IronSourceManager;

public class IBannerListener implements BannerListener {

    private IronSourceManager mIronSourceManager;
    public static String name = "banner";

    public IBannerListener(IronSourceManager ironSourceManager) {
        mIronSourceManager = ironSourceManager;
    }

    @Override
    public void onBannerAdLoaded() {
        mIronSourceManager.onLoaded(name);
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        // Only the numeric code of the IronSourceError reaches the manager; its message is
        // dropped.
        mIronSourceManager.onError(name, error.getErrorCode());
    }

    @Override
    public void onBannerAdClicked() {
        mIronSourceManager.onClicked(name);
    }

    @Override
    public void onBannerAdScreenPresented() {
        mIronSourceManager.onOpened(name);
    }

    @Override
    public void onBannerAdScreenDismissed() {
        mIronSourceManager.onClosed(name);
    }

    @Override
    public void onBannerAdLeftApplication() {
    }
}
