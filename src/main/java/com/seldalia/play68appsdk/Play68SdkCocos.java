/*
 * Exposes static entry points for the Cocos2d-x side, each forwarding to one shared
 * Play68SdkManager held in a static field. init must run first with an Activity context: it casts
 * the context to Activity and builds the manager, and every forwarding method dereferences that
 * field, so a call before init throws NullPointerException. Calling init again replaces the
 * manager with a new one, so ad, billing and login state held by the old manager is no longer
 * reached. Hooks with empty bodies do nothing; only resume, pause, destroy and activity results
 * reach the manager.
 */
package com.seldalia.play68appsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Cocos2d-x
 * 在js调用Android需要事先定义好函数名
 */

@SuppressWarnings("unused")
public class Play68SdkCocos {

    private static Play68SdkCocos mInstance;

    /**
     * Lazily creates the instance on the first call and returns the same one afterwards; all
     * behaviour lives in the static methods, so the instance carries no state of its own.
     */
    public static Play68SdkCocos getInstance() {
        if(mInstance == null) {
            mInstance = new Play68SdkCocos();
        }
        return mInstance;
    }

    /**
     * The manager keeps the Activity it was built with, so this static field holds that Activity
     * too; the lint warning about a Context in a static field is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private static Play68SdkManager sPlay68SdkManager;

    /**
     * The context must be an Activity or the cast throws ClassCastException; the bridge is what
     * the manager uses to evaluate JavaScript results in the engine.
     */
    public static void init(final Context context, final Play68SdkManager.JavascriptJavaBridge javascriptJavaBridge) {
        sPlay68SdkManager = new Play68SdkManager((Activity) context, javascriptJavaBridge);
    }

    public static void setGLSurfaceView(GLSurfaceView glSurfaceView) {

    }

    public static void onResume() {
        sPlay68SdkManager.onResume();
    }

    public static void onBackPressed() {

    }

    public static void onRestart() {

    }

    public static void onNewIntent() {

    }

    public static void onStart() {

    }

    public static void onStop() {

    }

    public static void onPause() {
        sPlay68SdkManager.onPause();
    }

    public static void onDestroy() {
        sPlay68SdkManager.onDestroy();
    }

    public static void onSaveInstanceState(Bundle bundle) {

    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public static void onConfigurationChanged(Configuration config) {

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        sPlay68SdkManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void initFirebaseAnalytics() {
        sPlay68SdkManager.initFirebaseAnalytics();
    }

    public static void initGameAnalytics(String gameKey, String secretKey) {
        sPlay68SdkManager.initGameAnalytics(gameKey, secretKey);
    }

    public static void initAdmob(String admobAppId, String[] vunglePlacementIds, String testDeviceId) {
        sPlay68SdkManager.initAdMobManager(admobAppId, vunglePlacementIds, testDeviceId);
    }

    public static void initIronSource(String appId) {
        sPlay68SdkManager.initIronSourceManager(appId);
    }

    public static void setSdkCallbackName(String sdkCallbackName) {
        sPlay68SdkManager.setSdkCallbackName(sdkCallbackName);
    }

    public static void startLogin(String callback) {
        sPlay68SdkManager.startLogin(callback);
    }

    public static void finishProgressBar() {
        sPlay68SdkManager.finishProgressBar();
    }

    /**
     * Returns "yes" when the manager finds a usable ad network, or an empty string otherwise.
     */
    public static String isSupportAd() {
        return sPlay68SdkManager.isSupportAd();
    }

    public static void getInterstitialAdAsync(final String placementId) {
        sPlay68SdkManager.getInterstitialAdAsync(placementId);
    }

    public static void getRewardedVideoAsync(final String placementId) {
        sPlay68SdkManager.getRewardedVideoAsync(placementId);
    }

    /**
     * name picks interstitial or rewarded video by matching the listener name constants; the
     * manager ignores any other value.
     */
    public static void showAsync(final String name) {
        sPlay68SdkManager.showAsync(name);
    }

    public static void getBannerAsync(final String placementId) {
        sPlay68SdkManager.getBannerAsync(placementId);
    }

    public static void closeBannerAsync() { sPlay68SdkManager.closeBannerAsync(); }

    public static String getDeviceId() {
        return sPlay68SdkManager.getDeviceId();
    }

    public static String getUserInfo() {
        return sPlay68SdkManager.getUserInfo();
    }

    public static void shareBase64(String base64, String text) {
        sPlay68SdkManager.shareBase64(base64, text);
    }

    public static void onReady(String callback) {
        sPlay68SdkManager.onReady(callback);
    }

    /**
     * skuIds is one comma-separated string that the manager splits into single SKUs.
     */
    public static void getCatalogAsync(String skuIds, String callback) {
        sPlay68SdkManager.getCatalogAsync(skuIds, callback);
    }

    public static void purchaseAsync(String skuId, String developPayload, String callback) {
        sPlay68SdkManager.purchaseAsync(skuId, developPayload, callback);
    }

    public static void getPurchasesAsync(String callback) {
        sPlay68SdkManager.getPurchasesAsync(callback);
    }

    public static void getPurchasesHistoryAsync(String callback) {
        sPlay68SdkManager.getPurchasesHistoryAsync(callback);
    }

    public static void consumePurchaseAsync(String purchaseToken, String callback) {
        sPlay68SdkManager.consumePurchaseAsync(purchaseToken, callback);
    }

    public static String getLocale() {
        return sPlay68SdkManager.getLocale();
    }

    /**
     * Finishes the Activity and then terminates the whole process.
     */
    public static void quit() {
        sPlay68SdkManager.quit();
    }

}
