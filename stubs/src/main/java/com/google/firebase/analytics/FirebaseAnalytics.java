// Stand-in for an analytics SDK whose servers cannot be reached here: it logs what it receives.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            Log.i("FirebaseAnalytics", "getInstance " + context.getPackageName());
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
