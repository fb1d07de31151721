/*
 * Relays rewarded-video events to AdMobManager under the name "rewarded_video" and tracks whether
 * the current video played to the end. Loading clears the completion flag and completion sets it.
 * On close, if the flag is still clear, the manager gets error code -1; it is then marked as no
 * longer playing.
 */
package com.seldalia.play68appsdk.Admob;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.seldalia.play68appsdk.AdMobManager;

public class IRewardedVideoAdListener implements RewardedVideoAdListener {

    private AdMobManager mAdMobManager;
    public static String name = "rewarded_video";
    /**
     * True only between onRewardedVideoCompleted and the next load, and read when the ad closes.
     */
    private boolean isFinished;
    public IRewardedVideoAdListener(AdMobManager adMobManager) {
        mAdMobManager = adMobManager;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        mAdMobManager.onLoaded(name);
        isFinished = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (!isFinished) {
            mAdMobManager.onError(name, -1);
        }
        mAdMobManager.isRewardedVideoPlaying = false;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        mAdMobManager.onDisplayed(name);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        mAdMobManager.onError(name, errorCode);
    }

    @Override
    public void onRewardedVideoCompleted() {
        isFinished = true;
    }
}
