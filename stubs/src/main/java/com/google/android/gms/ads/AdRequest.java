// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network can be reached here.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What an ad load asks for: the mediation networks' extras and the test devices. */
public class AdRequest {
    /** The load error of a load without a request. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** Answers come after the call returns, on the main thread, as the real SDK's do. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Map<Class<?>, Bundle> networkExtras;
    final List<String> testDevices;

    private AdRequest(Builder builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
        testDevices = new ArrayList<>(builder.testDevices);
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private final List<String> testDevices = new ArrayList<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
