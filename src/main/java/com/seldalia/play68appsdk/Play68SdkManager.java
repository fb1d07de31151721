/*
 * Implements the native half of the game's SDK bridge: JavaScript, from a WebView or through the
 * Cocos facade, calls the annotated methods, and results come back asynchronously as calls into
 * JavaScript. Results are funneled through sdkCallbackJson, which wraps a code and optional data
 * in JSON and hands it to JsCallback, which evaluates a guarded call to the global dispatcher
 * named by sdkCallbackName through the JavascriptJavaBridge. Ad requests prefer the AdMob manager
 * and fall back to IronSource only when AdMob was never initialized. Billing calls other than
 * onReady answer with code -1 until onReady has created the BillingManager.
 */
package com.seldalia.play68appsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.webkit.JavascriptInterface;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.chartboost.sdk.Chartboost;
import com.gameanalytics.sdk.GAPlatform;
import com.seldalia.play68appsdk.Admob.IInterstitialAdListener;
import com.seldalia.play68appsdk.Admob.IRewardedVideoAdListener;
import com.seldalia.play68appsdk.Lib.SelfDialog;
import com.seldalia.play68appsdk.Lib.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有供JavaScript调用的方法均使用@JavascriptInterface注解
 * 格式：function(callback, param)
 * 因为每次调用时都要求callback是唯一的，所以将约定的函数名当作参数传递，不需要具体参数时可使用“”因此要求程序和游戏方双方提前约定好函数名
 * function(callback, params), 注意第一个参数为function名称(字符串)
 * 程序通过sdkCallbackJson(callback, code, data)，调用回调函数同样要求双方提前约定函数名
 * function callback(result){} sdkCallbackJson的参数涵义：
 *    callback为回调函数名
 *    code是返回码，int类型
 *    data可以为null，boolean，int，double，String，JSONArray，JSONObject
 */

@SuppressWarnings({"WeakerAccess", "PointlessBooleanExpression"})
public class Play68SdkManager extends Play68SdkBase {
    // Name of the JavaScript dispatcher that every result is sent through; starts from a string
    // resource and can be replaced by setSdkCallbackName.
    private String sdkCallbackName;
    private JavascriptJavaBridge mJavascriptInterface;
    // User fields from the last successful login; stays null until one arrives and is kept through
    // failed retries, so choosing Guest reports the previous user.
    private Map<String, String> mUserInfo = null;
    private IronSourceManager mIronSourceManager; //iron source
    private AnalyticsManager analyticsManager; //GA
    // Both ad managers stay null until their init method runs; every ad method checks them in the
    // order AdMob, then IronSource.
    private AdMobManager mAdMobManager;
    private WebViewManager mWebViewManager; //普通WebView
    // Created lazily by onReady and cleared by onDestroy.
    private BillingManager mBillingManager;
    private Activity mActivity;
    // Non-null while a dialog built by confirm is pending, which stops confirm from opening a
    // second one.
    private AlertDialog.Builder mAlertDialog;

    // Only the analytics manager is created here; ad, billing and WebView managers wait for their
    // own init calls.
    public Play68SdkManager(Activity activity, JavascriptJavaBridge javascriptInterface) {
        super(activity);
        mActivity = activity;
        mJavascriptInterface = javascriptInterface;
        analyticsManager = new AnalyticsManager(mActivity);
        sdkCallbackName = mActivity.getString(R.string.sdk_callback_name);
    }

    // Replaces the bridge, then hands this object, the interface name and the URL, both from
    // string resources, to a new WebViewManager.
    public void loadWebView(JavascriptJavaBridge javascriptInterface) {
        mJavascriptInterface = javascriptInterface;
        mWebViewManager = new WebViewManager(mActivity);
        mWebViewManager.loadWebView(this, mActivity.getString(R.string.javascript_interface_name),  mActivity.getString(R.string.javascript_load_url));
    }

    // Forwards a result to the WebView page, or logs an error if loadWebView has not run.
    public void webViewCallback(String result) {
        if (mWebViewManager != null) {
            mWebViewManager.webViewCallback(result);
        } else {
            Util.error("WebViewManager not load");
        }
    }

    public void setSdkCallbackName(String name) {
        sdkCallbackName = name;
    }

    // Calling this again replaces the previous manager. Each ad event goes through sdkCallbackJson
    // with the ad's name and the event constant; the last argument is the SDK error for onError
    // and 0 for every other event.
    public void initAdMobManager(String admobAppId, String[] vunglePlacementIds, String testDeviceId) {
        mAdMobManager = new AdMobManager(mActivity, admobAppId, vunglePlacementIds, testDeviceId) {
            @Override
            public void onError(String name, int error) {
                sdkCallbackJson(name, ERROR, error);
            }

            @Override
            public void onLoaded(String name) {
                sdkCallbackJson(name, LOADED, 0);
            }

            @Override
            public void onOpened(String name) {
                sdkCallbackJson(name, OPENED, 0);
            }

            @Override
            public void onClicked(String name) {
                sdkCallbackJson(name, CLICKED, 0);
            }

            @Override
            public void onClosed(String name) {
                sdkCallbackJson(name, CLOSED, 0);
            }

            @Override
            public void onDisplayed(String name) {
                sdkCallbackJson(name, DISPLAYED, 0);
            }
        };
    }

    // Builds the IronSource manager with the same event-to-callback mapping as AdMob and only then
    // calls initSdk, so the overridden hooks already exist for events raised during startup.
    public void initIronSourceManager(String appId) {
        mIronSourceManager = new IronSourceManager(mActivity) {
            @Override
            public void onError(String name, int error) {
                sdkCallbackJson(name, ERROR, error);
            }

            @Override
            public void onLoaded(String name) {
                sdkCallbackJson(name, LOADED, 0);
            }

            @Override
            public void onOpened(String name) {
                sdkCallbackJson(name, OPENED, 0);
            }

            @Override
            public void onClicked(String name) {
                sdkCallbackJson(name, CLICKED, 0);
            }

            @Override
            public void onClosed(String name) {
                sdkCallbackJson(name, CLOSED, 0);
            }

            @Override
            public void onDisplayed(String name) {
                sdkCallbackJson(name, DISPLAYED, 0);
            }
        };
        mIronSourceManager.initSdk(appId);
    }

    // The JSON is turned into text before dispatch, so the JavaScript dispatcher receives a
    // string, e.g. "{\"code\":-1}" when billing is not ready, and must parse it itself.
    private void sdkCallbackJson(String jsFunction, int code, Object data) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sdkCallback(jsFunction, jsonObject.toString());
    }

    // The callback name joins the ad's name and the event with a colon: "interstitial" and
    // "loaded" give "interstitial:loaded". The int becomes the code, and with null data the data
    // key is left out.
    private void sdkCallbackJson(String name, final String event, int error) {

        String jsFunction = name + ":" + event;
        sdkCallbackJson(jsFunction, error, null);
    }

    private void sdkCallback(String jsFunction, String result) {

        // An empty callback name means the caller wants no reply, so nothing is dispatched.
        if (jsFunction.equals("")) {
            return;
        }

        // arguments are passed as escaped JS string literals
        JsCallback(sdkCallbackName, JSONObject.quote(jsFunction) + ", " + JSONObject.quote(result));
    }

    public void JsCallback(String jsFunction, String args) {
        Util.log(args);

        // The typeof guard turns a missing dispatcher into a console error instead of a JavaScript
        // exception; with dispatcher cb the text is if (typeof cb !== 'undefined') {cb("x",
        // "{...}");} else {console.error('cb undefined')}. jsFunction is inserted unquoted, so it
        // must be a valid JavaScript identifier.
        String jsString = "if (typeof "+ jsFunction + " !== 'undefined') {" +
                jsFunction + "(" + args + ");} else {console.error('" + jsFunction + " undefined')}";

        // This method does not switch threads; evaluation happens wherever the bridge
        // implementation runs it.
        mJavascriptInterface.evalString(jsString);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Map<String, String> userInfo;
        // Only the login request code is handled; other activity results are ignored.
        if (requestCode == GooglePlayLoginManager.REQUEST_CODE) {
            userInfo = mGooglePlayLoginManager.handleActivityResult(requestCode, resultCode, data);
            if (userInfo != null) {
                mUserInfo = userInfo;
                handleLoginCallback(userInfo);
            } else {
                //用户未登录，询问是否重新登录
                confirmNew(mUserInfo);
            }
            // The progress bar is finished on both outcomes, including while the retry dialog is
            // still open.
            finishProgressBar();
        }
    }

    // Builder-based retry prompt; mAlertDialog doubles as a guard so only one is shown at a time,
    // and each button clears it again.
    private void confirm(final Map<String, String> userInfo) {
        if (mAlertDialog != null) {
            return;
        }

        mAlertDialog = new AlertDialog.Builder(mActivity);
        mAlertDialog.setTitle(mActivity.getString(R.string.user_login_title));
        mAlertDialog.setMessage(mActivity.getString(R.string.user_login_fail));
        mAlertDialog.setCancelable(false);
        mAlertDialog.setPositiveButton("Retry Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Retry reuses the stored loginCallback from the previous startLogin.
                startLogin(loginCallback);
                mAlertDialog = null;
            }
        });
        mAlertDialog.setNegativeButton("Guest", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                handleLoginCallback(userInfo);
                mAlertDialog = null;
            }
        });
        mAlertDialog.show();
    }

    // Unlike confirm this has no guard, so each failed login result opens a new dialog; Guest
    // reports userInfo, which may be null and then yields an empty object.
    private void confirmNew(final Map<String, String> userInfo) {
        final SelfDialog selfDialog = new SelfDialog(mActivity);
        selfDialog.setTitle(mActivity.getString(R.string.user_login_title));
        selfDialog.setMessage(mActivity.getString(R.string.user_login_fail));
        selfDialog.setYesOnclickListener("Retry Login", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                startLogin(loginCallback);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("Guest", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                handleLoginCallback(userInfo);
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the permission request with code 123 returns, GameAnalytics is asked to refresh
        // its IMEI whatever the grant results were.
        if (requestCode == 123) {
            GAPlatform.updateIMEI();
        }
    }

    private void handleLoginCallback(Map<String, String> userInfo) {
        // With no login callback registered there is no one to notify.
        if(loginCallback.equals("")) {
            return;
        }
        // Copies the map into JSON key by key; a null map yields an empty object, so the reply
        // becomes {"code":RESULT_CODE,"data":{}}.
        JSONObject jsonObject = new JSONObject();
        if (userInfo != null) {
            try {
                for (String key : userInfo.keySet()) {
                    jsonObject.put(key, userInfo.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sdkCallbackJson(loginCallback, mGooglePlayLoginManager.RESULT_CODE, jsonObject);
    }

    // IronSource and Chartboost are paused through static calls even when no IronSource manager
    // was created.
    public void onPause() {
        if (mAdMobManager != null) {
            mAdMobManager.onPause();
        }

        IronSourceManager.onPause(mActivity);
        Chartboost.onPause(mActivity);
    }

    public void onResume() {
        if (mAdMobManager != null) {
            mAdMobManager.onResume();
        }
        IronSourceManager.onResume(mActivity);
        Chartboost.onResume(mActivity);
    }

    // Releases the billing connection and nulls the field so a later onReady builds a fresh
    // manager.
    public void onDestroy() {
        if (mBillingManager != null) {
            mBillingManager.destroy();
            mBillingManager = null;
        }
        Chartboost.onDestroy(mActivity);
    }

    public void initFirebaseAnalytics() {
        analyticsManager.initFirebaseAnalytics();
    }

    public void initGameAnalytics(String gameKey, String secretKey) {
        analyticsManager.initGameAnalytics(gameKey, secretKey);
    }

    @JavascriptInterface
    @Override
    public void startLogin(String callback) {
       super.startLogin(callback);
    }

    @JavascriptInterface
    public String isSupportAd() {
        // AdMob counts only once isInit reports true, while IronSource counts as soon as its
        // manager exists.
        String isSupportAd = "";
        if (mAdMobManager != null && mAdMobManager.isInit()) {
            isSupportAd = "yes";
        } else if (mIronSourceManager != null) {
            isSupportAd = "yes";
        }
        return isSupportAd;
    }

    @JavascriptInterface
    public void getInterstitialAdAsync(final String placementId) {
        // Ad SDK calls are posted to the UI thread because WebView invokes JavascriptInterface
        // methods on a background thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdMobManager != null) {
                    mAdMobManager.loadInterstitialAd(placementId);
                } else if (mIronSourceManager != null) {
                    // IronSource loads without a placement id, so placementId matters only for
                    // AdMob.
                    mIronSourceManager.loadInterstitialAd();
                }
            }
        });
    }

    @JavascriptInterface
    public void getRewardedVideoAsync(final String placementId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdMobManager != null) {
                    mAdMobManager.loadRewardedVideoAd(placementId);
                } else if (mIronSourceManager != null) {
                    mIronSourceManager.loadRewardedVideoAd();
                }
            }
        });
    }

    @JavascriptInterface
    public void showAsync(final String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An unknown name does nothing; once AdMob exists IronSource is never used, even
                // if the AdMob ad failed to load.
                if (name.equals(IInterstitialAdListener.name)) {
                    if (mAdMobManager != null) {
                        mAdMobManager.showInterstitialAd();
                    } else if (mIronSourceManager != null) {
                        mIronSourceManager.showInterstitialAd();
                    }
                } else if (name.equals(IRewardedVideoAdListener.name)) {
                    if (mAdMobManager != null) {
                        mAdMobManager.showRewardedVideoAd();
                    } else if (mIronSourceManager != null) {
                        mIronSourceManager.showRewardedVideoAd();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void getBannerAsync(final String placementId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // Despite the method name this shows the banner; only AdMob receives the
                    // placement id.
                    if (mAdMobManager != null) {
                        mAdMobManager.showBannerAd(placementId);
                    } else if (mIronSourceManager != null) {
                        mIronSourceManager.showBannerAd();
                    }
            }
        });
    }

    @JavascriptInterface
    public void closeBannerAsync() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdMobManager != null) {
                    mAdMobManager.closeBannerAd();
                } else if (mIronSourceManager != null) {
                    mIronSourceManager.closeBannerAd();
                }
            }
        });
    }

    @JavascriptInterface
    public String getDeviceId() {
        return _getDeviceId();
    }

    @JavascriptInterface
    public String getUserInfo() {
        JSONObject userInfo = new JSONObject();

        try {
            if (mUserInfo != null) {
                for (String key : mUserInfo.keySet()) {
                    userInfo.put(key, mUserInfo.get(key));
                }
            } else {
                // Without a login the device id serves as both id and name, and the photo is
                // empty.
                String deviceId = _getDeviceId();
                userInfo.put("id", deviceId);
                userInfo.put("name", deviceId);
                userInfo.put("photo", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo.toString();
    }

    @JavascriptInterface
    public void shareBase64(String imgBase64, String text) {
        // The text goes into several extras so share targets that read different keys all receive
        // it.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.share_title));
        shareIntent.putExtra("Kdescription", text);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra("sms_body", text);

        // The literal "text" with non-empty text selects a plain-text share; anything else shares
        // an image, including "text" with empty text.
        if (imgBase64.equals("text") && !text.equals("")) {
            //分享文字
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            //分享图片
            File file = new File(mActivity.getExternalCacheDir(), mActivity.getString(R.string.share_img_name));
            // An empty string shares the bundled asset image; otherwise the base64 data is decoded
            // and written to the same cache file name.
            if (imgBase64.equals("")) {
                Bitmap bmp = getImageFromAssetsFile(mActivity.getString(R.string.share_img_name));
                saveMyBitmap(bmp, file);
            } else {
                stringToBitmap(imgBase64, file);
            }
            // From KitKat on, a content URI from the FileProvider, whose authority comes from
            // resources, is used; older versions get a plain file URI.
            final Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? FileProvider.getUriForFile(mActivity, mActivity.getString(R.string.authority), file)
                    : Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*"); // 分享媒体类型
        }
        mActivity.startActivity(Intent.createChooser(shareIntent, mActivity.getString(R.string.share_title)));
    }

    @JavascriptInterface
    public void finishProgressBar() {
        // With no progress handler nothing happens; otherwise PROGRESS_BAR_MSG is posted so the
        // handler acts on it on its own thread.
        if (progressHandler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = PROGRESS_BAR_MSG;
        progressHandler.sendMessage(msg);
    }


    // The first call only creates the BillingManager, whose onBillingSetupFinished reports the
    // setup response code; later calls reply 0 at once when connected or reconnect otherwise. The
    // reconnect path sends no reply itself, and setup results go to the callback captured on the
    // first call, not the current one.
    @JavascriptInterface
    public void onReady(String callback) {
        if (mBillingManager != null) {
            if (mBillingManager.isReady()) {
                sdkCallbackJson(callback, 0, null);
            } else {
                mBillingManager.startConnection();
            }
        } else {
            mBillingManager = new BillingManager(mActivity) {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {
                    sdkCallbackJson(callback, billingResponseCode, null);
                }
            };
        }
    }

    @JavascriptInterface
    public void getCatalogAsync(String skuIds, final String callback) {
        if (mBillingManager == null) {
            sdkCallbackJson(callback, -1, null);
            return;
        }

        // Splits on commas without trimming: "gem_10,gem_50" gives [gem_10, gem_50], while "a, b"
        // keeps the space in " b".
        List<String> skuList = new ArrayList<> (Arrays.asList(skuIds.split(",")));
        mBillingManager.getSkuDetailsAsync(skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                JSONArray products = new JSONArray();
                // On a failed response or a null list the reply carries the response code and an
                // empty array.
                if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                    try {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            JSONObject product = new JSONObject();
                            product.put("productID", skuDetails.getSku());
                            product.put("title", skuDetails.getTitle());
                            product.put("description", skuDetails.getDescription());
                            product.put("imageURI", "");
                            product.put("price", skuDetails.getPrice());
                            product.put("priceCurrencyCode", skuDetails.getPriceCurrencyCode());
                            products.put(product);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sdkCallbackJson(callback, responseCode, products);
            }
        });


    }

    @JavascriptInterface
    public void purchaseAsync(String skuId, final String developPayload, final String callback) {
        if (mBillingManager == null) {
            sdkCallbackJson(callback, -1, null);
            return;
        }

        // developPayload is not passed into the purchase flow; it is only echoed into each
        // reported purchase.
        mBillingManager.initiatePurchaseFlow(skuId, new BillingManager.PurchaseUpdated() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                JSONArray products = new JSONArray();
                if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                    try {
                        for (Purchase purchase : purchases) {
                            JSONObject product = new JSONObject();
                            product.put("productID", purchase.getSku());
                            product.put("purchaseTime", purchase.getPurchaseTime());
                            product.put("purchaseToken", purchase.getPurchaseToken());
                            product.put("signedRequest", purchase.getSignature());
                            product.put("paymentID", purchase.getOrderId());
                            // isConsumed is reported false for every purchase; consumption goes
                            // through consumePurchaseAsync.
                            product.put("isConsumed", false);
                            product.put("developerPayload", developPayload);
                            products.put(product);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sdkCallbackJson(callback, responseCode, products);
            }
        });
    }

    @JavascriptInterface
    public void getPurchasesAsync(String callback) {
        if (mBillingManager == null) {
            sdkCallbackJson(callback, -1, null);
            return;
        }

        // queryPurchases answers synchronously, so the reply is sent before this method returns,
        // always with code OK even when the query returned null and the array is empty.
        List<Purchase> purchases = mBillingManager.queryPurchases();
        JSONArray products = new JSONArray();
        if (purchases != null) {
            try {
                for (Purchase purchase : purchases) {
                    JSONObject product = new JSONObject();
                    product.put("productID", purchase.getSku());
                    product.put("purchaseTime", purchase.getPurchaseTime());
                    product.put("purchaseToken", purchase.getPurchaseToken());
                    product.put("signedRequest", purchase.getSignature());
                    product.put("paymentID", purchase.getOrderId());
                    product.put("isConsumed", false);
                    product.put("developerPayload", "");//not implementation
                    products.put(product);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sdkCallbackJson(callback, BillingClient.BillingResponse.OK, products);
    }

    @JavascriptInterface
    public void getPurchasesHistoryAsync(String callback) {
        if (mBillingManager == null) {
            sdkCallbackJson(callback, -1, null);
            return;
        }

        // Same JSON shape as getPurchasesAsync, but built in the listener and sent with the real
        // response code.
        mBillingManager.queryPurchaseHistoryAsync(new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchases) {
                JSONArray products = new JSONArray();
                if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                    try {
                        for (Purchase purchase : purchases) {
                            JSONObject product = new JSONObject();
                            product.put("productID", purchase.getSku());
                            product.put("purchaseTime", purchase.getPurchaseTime());
                            product.put("purchaseToken", purchase.getPurchaseToken());
                            product.put("signedRequest", purchase.getSignature());
                            product.put("paymentID", purchase.getOrderId());
                            product.put("isConsumed", false);
                            product.put("developerPayload", "");
                            products.put(product);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                sdkCallbackJson(callback, responseCode, products);
            }
        });
    }

    @JavascriptInterface
    public void consumePurchaseAsync(String purchaseToken, final String callback) {
        if (mBillingManager == null) {
            sdkCallbackJson(callback, -1, null);
            return;
        }

        // The reply carries the consume response code with the token as data.
        mBillingManager.handlePurchase(purchaseToken, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                sdkCallbackJson(callback, responseCode, purchaseToken);
            }
        });
    }

    @JavascriptInterface
    public String getLocale() {
        // Builds language_COUNTRY, e.g. en_US; a locale without a country gives a trailing
        // underscore such as "en_".
        Locale locale = mActivity.getResources().getConfiguration().locale;
        return locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase();
    }

    @JavascriptInterface
    public void quit() {
        // Finishing first lets the Activity begin closing, then System.exit(0) ends the whole
        // process.
        mActivity.finish();
        System.exit(0);
    }

    // Implemented by the host engine; receives complete JavaScript statements from JsCallback to
    // evaluate.
    public interface JavascriptJavaBridge {
        void evalString(String jsString);
    }
}
