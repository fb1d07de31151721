/*
 * Pauses, resumes and destroys a RewardedVideoAd in step with activity lifecycle events. An
 * instance holds one activity and one ad, both given at construction. Resume and pause react to
 * any activity of the same Application, while destroy reacts only when the held activity itself is
 * destroyed. The ad always gets the held activity's application context.
 */
package com.seldalia.play68appsdk.Admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class IActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private Activity activity;
    private RewardedVideoAd mRewardedVideoAd;

    public IActivityLifecycleCallbacks(Activity activity, RewardedVideoAd rewardedVideoAd) {
        this.activity = activity;
        this.mRewardedVideoAd = rewardedVideoAd;
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Matching on the Application rather than the activity lets any activity in the same app
        // resume the ad. The null checks make an instance built with a null activity or ad ignore
        // these events.
        if ((this.activity != null)
                && (this.activity.getApplication() == activity.getApplication())
                && (mRewardedVideoAd != null)) {
            mRewardedVideoAd.resume(this.activity.getApplicationContext());
        }


    }

    @Override
    public void onActivityPaused(Activity activity) {
        if ((this.activity != null)
                && (this.activity.getApplication() == activity.getApplication())
                && (mRewardedVideoAd != null)) {
            mRewardedVideoAd.pause(this.activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This is an identity check, so destroying any other activity leaves the ad alive.
        if (this.activity != null && this.activity == activity) {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy(this.activity.getApplicationContext());
            }
        }
    }
}
