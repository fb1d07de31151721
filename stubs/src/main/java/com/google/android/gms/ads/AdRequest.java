// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network can be reached here.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * What an ad load asks for. No network is mediated and no ad is served here, so the networks'
 * extras and the test devices are taken and not kept.
 */
public class AdRequest {
    /** The load error of a load without a request. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** Answers come after the call returns, on the main thread, as the real SDK's do. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
