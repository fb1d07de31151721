// Stand-in for the IronSource mediation SDK: no ad network can be reached here.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    /** Checks and logs the setup; nothing here needs checking. */
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "validateIntegration " + activity.getLocalClassName());
    }
}
