/*
 * Turns IronSource rewarded-video callbacks into IronSourceManager events labelled
 * "rewarded_video", using isFinished to tell a video watched to its end from one closed early.
 * Availability becoming true reports loaded and clears the flag, the end of playback sets it, and
 * a close without it reports error -1. The reward callback reports displayed.
 */
package com.seldalia.play68appsdk.Iron;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.seldalia.play68appsdk.IronSourceManager;

public class IRewardedVideoLister implements RewardedVideoListener {

    private IronSourceManager mIronSourceManager;
    public static String name = "rewarded_video";
    /**
     * Starts false and is cleared only when a video becomes available, so it holds until the next
     * availability.
     */
    private boolean isFinished;

    public IRewardedVideoLister(IronSourceManager ironSourceManager) {
        mIronSourceManager = ironSourceManager;
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // A change to unavailable reports nothing.
        if (available) {
            mIronSourceManager.onLoaded(name);
            isFinished = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdStarted() {
    }

    @Override
    public void onRewardedVideoAdEnded() {
        isFinished = true;
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        mIronSourceManager.onDisplayed(name);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // For a video closed before its end callback, the manager gets error -1 and no displayed
        // event.
        if (!isFinished) {
            mIronSourceManager.onError(name, -1);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        mIronSourceManager.onError(name, error.getErrorCode());
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
    }
}
