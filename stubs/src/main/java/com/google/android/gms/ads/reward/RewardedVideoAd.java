// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network can be reached here.
package com.google.android.gms.ads.reward;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video. A load with a request reports loaded, one without reports failed to load; it
 * is loaded from then until show. Show plays the video on a screen of its own: opened, started,
 * and after DURATION_MS completed, rewarded and closed. A screen closed before its end reports
 * closed alone.
 */
public class RewardedVideoAd {
    public static final long DURATION_MS = 30000;
    private static final String TAG = "RewardedVideoAd";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, final AdRequest request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (request == null || adUnitId == null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView video = new TextView(context);
        video.setText("Rewarded video");
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.rgb(21, 101, 192));
        final Dialog screen = new Dialog(context);
        screen.setContentView(video);
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem());
                screen.dismiss();
            }
        };
        screen.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                main.removeCallbacks(end);
                listener.onRewardedVideoAdClosed();
            }
        });
        screen.show();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                main.postDelayed(end, DURATION_MS);
            }
        });
    }

    public void pause(Context context) {
        Log.i(TAG, "pause");
    }

    public void resume(Context context) {
        Log.i(TAG, "resume");
    }

    public void destroy(Context context) {
        Log.i(TAG, "destroy");
    }
}
