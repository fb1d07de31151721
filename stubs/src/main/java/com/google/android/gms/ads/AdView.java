// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network can be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner. A load with a request reports loaded and shows a plain "Ad" strip in place of the ad;
 * a load without one reports failed to load. A destroyed banner reports nothing more.
 */
public class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequest request) {
        AdRequest.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (request == null || adSize == null || adUnitId == null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                TextView ad = new TextView(getContext());
                ad.setText("Ad");
                ad.setTextColor(Color.BLACK);
                ad.setBackgroundColor(Color.rgb(255, 213, 79));
                addView(ad);
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
