/*
 * Controls ironSource ads from one activity through the static IronSource API. initSdk must run
 * first: it initializes four ad units with the app key and installs the rewarded video and
 * interstitial listeners, each built with this manager. The show methods act only when the SDK
 * reports an ad ready and otherwise return silently. The banner layout is the only ad state kept
 * here. The event hooks have empty bodies, and onPause and onResume are static pass-throughs for
 * the activity lifecycle.
 */
package com.seldalia.play68appsdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.seldalia.play68appsdk.Iron.IBannerListener;
import com.seldalia.play68appsdk.Iron.IInterstitialListener;
import com.seldalia.play68appsdk.Iron.IRewardedVideoLister;

public class IronSourceManager {


    public void onLoaded(String name) {
    }

    public void onOpened(String name) {

    }

    public void onError(String name, int code) {


    }

    public void onDisplayed(String name) {

    }

    public void onClosed(String name) {

    }

    public void onClicked(String name) {

    }


    static String CLICKED = "clicked";
    static String CLOSED = "closed";
    static String DISPLAYED = "displayed";
    static String ERROR = "error";
    static String LOADED = "loaded";
    static String OPENED = "opened";


    private Activity mActivity;
    private IronSourceBannerLayout mIronSourceBannerLayout;


    IronSourceManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * validateIntegration runs after the listeners are set and checks the adapter setup, reporting
     * through the log.
     */
    public void initSdk(String app_key) {

        IronSource.init(mActivity, app_key, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        IronSource.setRewardedVideoListener(new IRewardedVideoLister(this));

        IronSource.setInterstitialListener(new IInterstitialListener(this));

        IntegrationHelper.validateIntegration(mActivity);
    }

    public void loadInterstitialAd() {
        IronSource.loadInterstitial();
    }

    public void showInterstitialAd() {
        // When no interstitial is ready, the call is skipped and nothing reaches onError.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    public void loadRewardedVideoAd() {
        // Makes no load request; it turns on network-state tracking, and showRewardedVideoAd
        // depends on isRewardedVideoAvailable.
        IronSource.shouldTrackNetworkState(mActivity, true);
    }

    public void showRewardedVideoAd() {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }

    /**
     * The listener is set before loadBanner so load events reach it. Each call closes and removes
     * the earlier layout.
     */
    public void showBannerAd() {

        // closeBannerAd destroys the old layout without detaching it, so it is removed from its
        // parent here before a new one is added.
        if (mIronSourceBannerLayout != null) {
            closeBannerAd();
            ((ViewGroup) mIronSourceBannerLayout.getParent()).removeView(mIronSourceBannerLayout);
        }

        mIronSourceBannerLayout = IronSource.createBanner(mActivity, EBannerSize.SMART);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        mIronSourceBannerLayout.setBannerListener(new IBannerListener(this));
        IronSource.loadBanner(mIronSourceBannerLayout);

        // Added over the existing content, pinned bottom-centre by the gravity above.
        mActivity.addContentView(mIronSourceBannerLayout, layoutParams);
    }

    /**
     * Leaves the field set and the view attached; showBannerAd detaches it on the next call.
     */
    public void closeBannerAd() {
        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.removeAllViews();
            IronSource.destroyBanner(mIronSourceBannerLayout);
        }
    }

    /**
     * Static, so the activity can forward its lifecycle without holding a manager instance.
     */
    public static void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    public static void onResume(Activity activity) {
        IronSource.onResume(activity);
    }
}
