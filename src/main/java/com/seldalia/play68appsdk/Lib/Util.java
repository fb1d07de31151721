/*
 * Static logging and toast helpers. Both log overloads write at error level under one tag, and
 * error() uses a second tag. The int overloads convert with String.valueOf before delegating.
 */
package com.seldalia.play68appsdk.Lib;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

@SuppressWarnings("ALL")
public class Util {
    public static void log(String value) {
        Log.e("PLAY68_SDK_LOG", value);
    }
    public static void log(int value) {
        Util.log(String.valueOf(value));
    }
    public static void error(String value) {
        Log.e("PLAY68_SDK_ERROR", value);
    }
    public static void toast(Activity activity, String value) {
        Toast.makeText(activity, value, Toast.LENGTH_SHORT).show();
    }
    public static void toast(Activity activity, int value) {
        Util.toast(activity, String.valueOf(value));
    }
}
