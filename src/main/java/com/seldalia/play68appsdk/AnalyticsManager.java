/*
 * Starts Firebase Analytics and GameAnalytics for one activity; the two init methods are
 * independent, with Firebase needing only the activity and GameAnalytics needing a key and secret.
 */
package com.seldalia.play68appsdk;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldalia.play68appsdk.Lib.Util;

public class AnalyticsManager {
    private Activity mActivity;

    AnalyticsManager(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void initFirebaseAnalytics() {
        // getInstance is called only for its side effect of creating the analytics instance; the
        // returned object is discarded.
        FirebaseAnalytics.getInstance(mActivity);
    }

    public void initGameAnalytics(String gameKey, String gameSecret) {

        // Both values must be non-null. If either is empty, the method logs and returns, leaving
        // GameAnalytics uninitialized.
        if (gameKey.equals("") || gameSecret.equals("")) {
            Util.log("require gameKey and gameSecret");
            return;
        }

        GameAnalytics.setEnabledInfoLog(true);
        GameAnalytics.setEnabledVerboseLog(true);

        GameAnalytics.initializeWithGameKey(mActivity, gameKey, gameSecret);
    }

}
