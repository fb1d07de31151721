// Stand-in for an analytics SDK whose servers cannot be reached here: it logs what it receives.
package com.gameanalytics.sdk;

import android.util.Log;

public class GAPlatform {
    /** Called once READ_PHONE_STATE is answered, so the device id can be read again. */
    public static void updateIMEI() {
        Log.i(GameAnalytics.TAG, "updateIMEI");
    }
}
