/*
 * Hosts the game. On creation it sleeps 1.5 seconds, then builds a Play68SdkManager and loads its
 * WebView with a bridge that logs each string and evaluates it back in the page. It then starts
 * Firebase and GameAnalytics, sets up ads and logs a Facebook "open" event. Activity results, key
 * presses, permission results, pause, resume and destroy all go to the same manager, so it must
 * exist before any of them arrive.
 */
package com.seldalia.pocketanimalsmerge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.facebook.appevents.AppEventsLogger;
import com.seldalia.play68appsdk.Lib.Util;
import com.seldalia.play68appsdk.Play68SdkManager;

public class MainActivity extends AppCompatActivity {

    private Play68SdkManager mPlay68SdkManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            // Sleeps the main thread for 1500 ms before initSdk. An interrupt is only printed, and
            // setup continues.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        initSdk();
    }

    private void initSdk() {
        mPlay68SdkManager = new Play68SdkManager(this, null);
        // The bridge logs every string the page sends, then feeds it straight back into the
        // WebView as script.
        mPlay68SdkManager.loadWebView(new Play68SdkManager.JavascriptJavaBridge(){
            @Override
            public void evalString(String value) {
                Util.log( value );
                mPlay68SdkManager.webViewCallback( value );
            }
        });
        mPlay68SdkManager.initFirebaseAnalytics();
        mPlay68SdkManager.initGameAnalytics( getString(R.string.ga_game_key), getString(R.string.ga_game_secret) );
        // Two Vungle placement ids in resource order, passed along with the AdMob app id and the
        // test device id.
        String[] vunglePlacementIds = new String[]{getString( R.string.vungle_placements_id_1), getString( R.string.vungle_placements_id_2)};
        mPlay68SdkManager.initAdMobManager( getString(R.string.admob_app_id), vunglePlacementIds, getString(R.string.test_device_id) );
        logOpenEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPlay68SdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manager sees the key first. If it returns true the event is consumed; otherwise
        // default handling runs.
        return mPlay68SdkManager.twiceActionDown( keyCode, event ) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlay68SdkManager.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mPlay68SdkManager.onRequestPermissionsResult( requestCode, permissions, grantResults );
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlay68SdkManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlay68SdkManager.onResume();
    }

    // LOG EVENT
    public void logOpenEvent() {

        final AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("open");
    }
}
