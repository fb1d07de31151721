/*
 * Shared helpers for an SDK front end bound to one activity: a press-back-twice exit, a Google
 * sign-in start with a loading spinner, asset and base64 image loading, and a device id lookup.
 * startLogin stores the callback name and constructs GooglePlayLoginManager, which launches
 * sign-in at once, then shows a centred progress bar. The bar is hidden when a PROGRESS_BAR_MSG
 * message reaches progressHandler, which exists only after startProgressBar's UI-thread runnable
 * has run. Image decoding and saving log errors as stack traces instead of throwing, so a failure
 * leaves no file written.
 */
package com.seldalia.play68appsdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public abstract class Play68SdkBase {

    /**
     * Time of the last back press that showed the toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;
    private Activity mActivity;
    private ProgressBar progressBar;
    Handler progressHandler;

    GooglePlayLoginManager mGooglePlayLoginManager;

    static int PROGRESS_BAR_MSG = 100;

    /**
     * Callback name saved by startLogin; empty until then.
     */
    String loginCallback = "";

    Play68SdkBase(Activity activity) {
        mActivity = activity;
    }

    /**
     * Worked times: the first press at t shows the toast and records t. A second press at t+1500
     * or exactly t+2000 finishes the activity, while a press at t+2500 shows the toast again and
     * records a new time. Every back key-down returns true so the caller consumes it; other keys
     * return false.
     */
    public boolean twiceActionDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mActivity, R.string.twice_exit_text, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                mActivity.finish();
            }
            return true;
        }
        return false;
    }

    private void startProgressBar() {

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The bar is created on the calling thread; only attaching it is posted to the UI thread.
        progressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleLargeInverse);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.addContentView(progressBar, layoutParams);
                // Created inside the runnable, so the Handler binds to the UI thread's looper; a
                // message sent before this runs finds progressHandler null.
                progressHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        if (message.what == PROGRESS_BAR_MSG && progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            // Nulling the field makes a second message a no-op; the view stays in
                            // the layout, only hidden.
                            progressBar = null;
                        }
                        // Returning false lets the Handler's own handleMessage run as well, which
                        // does nothing for a plain Handler.
                        return false;
                    }
                });
            }
        });
    }

    public void startLogin(String loginCallback) {
        this.loginCallback = loginCallback;
        mGooglePlayLoginManager = new GooglePlayLoginManager(mActivity);
        startProgressBar();
    }

    /**
     * Returns null when the asset cannot be opened, and also when decodeStream cannot decode the
     * file.
     */
    Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = mActivity.getResources().getAssets();

        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    void stringToBitmap(String string, File file) {
        Bitmap bitmap = null;
        try {
            // A data URI such as data:image/png;base64,AAAA is cut to AAAA, the text after the
            // comma. A string ending in base64, with nothing after it splits into one element, so
            // index 1 throws and is caught below.
            if (string.contains("base64,")) {
                string = string.split(",")[1];
            }

            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called even when decoding failed; saveMyBitmap returns at once for a null bitmap.
        saveMyBitmap(bitmap, file);
    }

    void saveMyBitmap(Bitmap bitmap, File file) {
        FileOutputStream fOut;

        // nothing to write when decoding failed
        if (bitmap == null) {
            return;
        }

        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // PNG is lossless, so the quality value 80 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);

        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the telephony device id only when READ_PHONE_STATE is granted. Otherwise, or when the
     * id is null or empty, it returns the current time in milliseconds as a string, so that value
     * can differ between calls.
     */
    @SuppressLint("HardwareIds")
    String _getDeviceId() {
        String deviceId = "";
        TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);

        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && telephonyManager != null) {
            deviceId = telephonyManager.getDeviceId();
        }

        // fall back to a timestamp when no device id is available
        if (deviceId == null || deviceId.equals("")) {
            deviceId = String.valueOf(Calendar.getInstance().getTimeInMillis());
        }

        return deviceId;
    }
}
