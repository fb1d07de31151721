/*
 * Drives AdMob interstitial, rewarded video and banner ads for one activity. The constructor
 * builds one shared AdRequest only when the app id is non-empty, and every load call passes that
 * same request. The request carries Vungle extras and an optional test device, and isInit reports
 * whether it exists. Each ad kind is held in a single field: load methods refuse while the current
 * ad is already loaded, and show methods report -2 through onError when nothing is ready. Listener
 * objects are built with this manager, and onPause and onResume must be forwarded from the
 * activity while a rewarded video plays.
 */
package com.seldalia.play68appsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.seldalia.play68appsdk.Admob.IActivityLifecycleCallbacks;
import com.seldalia.play68appsdk.Admob.IBannerAdListener;
import com.seldalia.play68appsdk.Admob.IInterstitialAdListener;
import com.seldalia.play68appsdk.Admob.IRewardedVideoAdListener;
import com.seldalia.play68appsdk.Lib.Util;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;
import com.vungle.mediation.VungleInterstitialAdapter;

public class AdMobManager {

    static String CLICKED = "clicked";
    static String CLOSED = "closed";
    static String DISPLAYED = "displayed";
    static String ERROR = "error";
    static String LOADED = "loaded";
    static String OPENED = "opened";

    /**
     * The six event hooks below are keyed by ad kind name and have empty bodies, so the events and
     * errors sent to them have no effect unless a subclass overrides them.
     */
    public void onClicked(String name) {

    }

    public void onClosed(String name) {

    }

    public void onDisplayed(String name) {

    }

    /**
     * Codes sent from this class: 1 when placementId is empty, 3 when a load finds an ad already
     * loaded, and -2 when a show finds nothing ready.
     */
    public void onError(String name, int code) {

    }

    public void onLoaded(String name) {

    }

    public void onOpened(String name) {

    }

    private String admobAppId;
    private String testDeviceId;

    private AdView mBannerAd;
    private Activity mActivity;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Built once in loadBuild and shared by every load call; it stays null when admobAppId is
     * empty.
     */
    private AdRequest mAdRequestBuild;
    /**
     * admobAppId must be non-null, because isEmpty is called on it; an empty id skips SDK setup
     * entirely.
     */
    AdMobManager(Activity mActivity, String admobAppId, String[] vunglePlacementIds, String testDeviceId) {

        this.mActivity = mActivity;
        this.admobAppId = admobAppId;
        this.testDeviceId = testDeviceId;

        if (!this.admobAppId.isEmpty()) {
            loadBuild(vunglePlacementIds);
        }

    }

    /**
     * Initializes the Mobile Ads SDK, then attaches one Vungle extras bundle to both Vungle
     * adapters so that rewarded and interstitial mediation see the same placement ids.
     */
    private void loadBuild(String[] vunglePlacementIds) {

        MobileAds.initialize(mActivity, admobAppId);

        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle bundle = new VungleExtrasBuilder(vunglePlacementIds).build();
        builder.addNetworkExtrasBundle(VungleAdapter.class, bundle);
        builder.addNetworkExtrasBundle(VungleInterstitialAdapter.class, bundle);
        // testDeviceId must be non-null; an empty string means no test device is added.
        if (!testDeviceId.equals("")) {
            builder.addTestDevice(testDeviceId);
        }

        mAdRequestBuild = builder.build();
    }

    public boolean isInit() {
        return mAdRequestBuild != null;
    }

    /**
     * An empty id is logged and reported with code 1. A new InterstitialAd replaces the field on
     * each call unless the current one is already loaded, so an ad that is still loading is
     * replaced too.
     */
    public void loadInterstitialAd(String placementId) {

        if (placementId.isEmpty()) {
            Util.error("InterstitialAd require placementId");
            onError(IInterstitialAdListener.name, 1);
            return;
        }

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            onError(IInterstitialAdListener.name, 3);
            return;
        }

        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(placementId);
        mInterstitialAd.loadAd(mAdRequestBuild);
        mInterstitialAd.setAdListener(new IInterstitialAdListener(this));
    }

    public void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Clearing the field after show lets the next loadInterstitialAd pass the
            // already-loaded check and build a fresh ad.
            mInterstitialAd = null;
        } else {
            onError(IInterstitialAdListener.name, -2);
        }
    }

    public void loadRewardedVideoAd(String placementId) {

        if (placementId.isEmpty()) {
            Util.error("RewardedVideoAd require placementId");
            onError(IRewardedVideoAdListener.name, 1);
            return;
        }

        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            onError(IRewardedVideoAdListener.name, 3);
            return;
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        // The listener is set before loadAd, so load events reach it.
        mRewardedVideoAd.setRewardedVideoAdListener(new IRewardedVideoAdListener(this));
        mRewardedVideoAd.loadAd(placementId, mAdRequestBuild);
    }


    /**
     * Set to true when a rewarded video is shown. While it is true, showRewardedVideoAd refuses
     * with -2, and onPause and onResume forward to the ad.
     */
    public boolean isRewardedVideoPlaying = false ;

    public void showRewardedVideoAd() {
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded() && !isRewardedVideoPlaying) {
            isRewardedVideoPlaying = true ;
            mRewardedVideoAd.show();
        } else {
            onError(IRewardedVideoAdListener.name, -2);
        }
    }

    private void registerActivityCallbacks() {
        mActivity.getApplication().registerActivityLifecycleCallbacks(
                new IActivityLifecycleCallbacks(mActivity, mRewardedVideoAd));
    }

    /**
     * An empty placementId only logs and sends nothing to onError. The banner is pinned
     * bottom-centre over the activity content. Each call closes and removes the earlier banner.
     */
    public void showBannerAd(String placementId) {

        if (placementId.isEmpty()) {
            Util.error("BannerAd require placementId");
            return;
        }

        // closeBannerAd destroys the old view but leaves it attached, so it is detached from its
        // parent here before the new banner is added.
        if (mBannerAd != null) {
            closeBannerAd();
            ((ViewGroup) mBannerAd.getParent()).removeView(mBannerAd);
        }

        mBannerAd = new AdView(mActivity);
        mBannerAd.setAdSize(AdSize.SMART_BANNER);
        mBannerAd.setAdUnitId(placementId);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        mBannerAd.loadAd(mAdRequestBuild);
        mBannerAd.setAdListener(new IBannerAdListener(this));
        // addContentView layers the banner over the existing content rather than replacing it.
        mActivity.addContentView(mBannerAd, layoutParams);
    }

    /**
     * Destroys the current banner but keeps the field and leaves the view in its parent;
     * showBannerAd uses the field to detach it on the next call.
     */
    public void closeBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.removeAllViews();
            mBannerAd.destroy();
        }
    }

    /**
     * Acts only while a rewarded video has been shown; it must be called from the activity's
     * onPause, and onResume from the activity's onResume.
     */
    public void onPause() {
        if (mRewardedVideoAd != null && isRewardedVideoPlaying) {
            mRewardedVideoAd.pause(mActivity);
        }
    }

    public void onResume() {
        if (mRewardedVideoAd != null && isRewardedVideoPlaying) {
            mRewardedVideoAd.resume(mActivity);
        }
    }
}
