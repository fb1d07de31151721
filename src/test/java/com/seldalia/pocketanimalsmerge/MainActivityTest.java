/*
 * Robolectric tests that start MainActivity, take its WebView and the Play68SdkManager it
 * registers as the page's JavaScript interface, call that bridge as the page would, and check the
 * scripts sent back. Answers are posted to the main looper, so each step calls answers(), which
 * drains it and keeps only the answers evaluated during that drain; a step's answers therefore
 * never leak into the next list. The billing store is static and shared, so it is emptied after
 * every test. Sign-in, dialogs, toasts, shares and logs are read through Robolectric shadows.
 */
package com.seldalia.pocketanimalsmerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.billingclient.api.TestStore;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.seldalia.play68appsdk.Play68SdkManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private Play68SdkManager bridge;

    @Before
    public void startTheApp() {
        // setup() runs create, start and resume, so the content frame already holds the WebView
        // when find runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = find(WebView.class);
        // The bridge is looked up by the interface name from resources, so tests call the very
        // object the page's scripts reach.
        bridge = (Play68SdkManager) shadowOf(webView).getJavascriptInterface(activity.getString(R.string.javascript_interface_name));
    }

    @After
    public void emptyTheStore() {
        // The catalogue, paid list, owned purchases and history are static on BillingClient;
        // without clearing, a product sold or paid in one test would still answer in the next.
        TestStore.reset();
    }

    /**
     * Checks only direct children of the content frame, returning the first one of the type, or
     * null when there is none, which the banner test uses to prove no AdView was added.
     */
    private <T extends View> T find(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    private List<String> answers() {
        // Draining also consumes everything still queued, so a bare answers() call discards output
        // a test does not want to check.
        return Answers.fromPage(webView);
    }

    /**
     * ShadowLog keeps entries until cleared, so tests clear it before the calls whose logs they
     * compare; messages come back in logged order.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The three values are the extras put on the sign-in result intent, so a match shows the
     * account came from that result.
     */
    private static void assertAnn(JSONObject user) throws Exception {
        assertEquals("g42", user.getString("id"));
        assertEquals("Ann", user.getString("name"));
        assertEquals("https://example.com/ann.png", user.getString("photo"));
    }

    @Test
    public void startsTheGameAndAnswersThePage() {
        assertEquals(activity.getString(R.string.javascript_load_url), shadowOf(webView).getLastLoadedUrl());
        // The page reads its own assets only: no other files and no other origins.
        assertFalse(webView.getSettings().getAllowFileAccess());
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());

        // An empty unit id is answered with error code 1, and the answer travels as a call to the
        // function named by sdk_callback_name, shown by parsing the last script with the function
        // kept.
        bridge.getInterstitialAdAsync("");

        assertEquals(Collections.singletonList("interstitial:error {\"code\":1}"), answers());
        assertEquals(activity.getString(R.string.sdk_callback_name) + " interstitial:error {\"code\":1}",
                Answers.parse(shadowOf(webView).getLastEvaluatedJavascript(), true));
    }

    @Test
    public void loginAnswersTheAccountAndGuestKeepsIt() throws Exception {
        bridge.startLogin("login");
        // Login starts the sign-in activity for a result with request code 100 and shows the
        // progress spinner until the result arrives.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, signIn.requestCode);
        ProgressBar spinner = find(ProgressBar.class);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        Intent account = new Intent().putExtra("id", "g42").putExtra("displayName", "Ann")
                .putExtra("photoUrl", "https://example.com/ann.png");
        // Delivers RESULT_OK to the activity; the login answer carries code 0 and the account,
        // getUserInfo then returns the same account, and the spinner is hidden.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, account);
        JSONObject result = Answers.result(answers(), "login");

        assertEquals(0, result.getInt("code"));
        assertAnn(result.getJSONObject("data"));
        assertAnn(new JSONObject(bridge.getUserInfo()));
        assertEquals(View.GONE, spinner.getVisibility());

        // A later failure offers Guest, which answers its status code with the earlier account.
        bridge.startLogin("login");
        signIn = shadowOf(activity).getNextStartedActivityForResult();
        // A canceled result with a statusCode extra opens the dialog whose no button reads Guest;
        // choosing it answers that status code, 12500, together with the account kept from the
        // first login.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent().putExtra("statusCode", 12500));
        Button guest = ShadowDialog.getLatestDialog().findViewById(R.id.no);
        assertEquals("Guest", guest.getText().toString());
        guest.performClick();
        result = Answers.result(answers(), "login");

        assertEquals(12500, result.getInt("code"));
        assertAnn(result.getJSONObject("data"));
    }

    @Test
    public void failedLoginOffersRetryAndGuest() {
        bridge.startLogin("login");
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel with no intent at all still opens the dialog; Retry Login dismisses it and
        // starts sign-in again with request code 100.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button retry = dialog.findViewById(R.id.yes);
        assertEquals("Retry Login", retry.getText().toString());

        retry.performClick();

        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult again = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, again.requestCode);

        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();

        // The only answer is the one from choosing Guest after the second cancel: code 12501 and
        // empty data, as no account was received in this test.
        assertEquals(Collections.singletonList("login {\"code\":12501,\"data\":{}}"), answers());
    }

    @Test
    public void userInfoBeforeLoginIsTheDeviceId() throws Exception {
        // Without the phone-state permission the id is a millisecond time, checked to lie within
        // one second of now.
        long timeId = Long.parseLong(bridge.getDeviceId());
        assertTrue(Math.abs(System.currentTimeMillis() - timeId) < 1000);

        // Once the permission is granted and the telephony service reports an id, getDeviceId
        // returns it and getUserInfo uses it for both id and name, with an empty photo.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");

        assertEquals("358240051111110", bridge.getDeviceId());
        JSONObject user = new JSONObject(bridge.getUserInfo());
        assertEquals("358240051111110", user.getString("id"));
        assertEquals("358240051111110", user.getString("name"));
        assertEquals("", user.getString("photo"));
    }

    @Test
    public void interstitialLoadsOnceAndShows() {
        assertEquals("yes", bridge.isSupportAd());
        bridge.showAsync("interstitial");
        // Showing before any load answers code -2 for the interstitial.
        assertEquals(Collections.singletonList("interstitial:error {\"code\":-2}"), answers());

        bridge.getInterstitialAdAsync("ca-app-pub-interstitial");
        assertEquals(Collections.singletonList("interstitial:loaded {\"code\":0}"), answers());
        // A second load of the same unit answers error 3 instead of a second loaded, so the ad
        // loads once.
        bridge.getInterstitialAdAsync("ca-app-pub-interstitial");
        assertEquals(Collections.singletonList("interstitial:error {\"code\":3}"), answers());

        bridge.showAsync("interstitial");
        // One show yields three answers in a single drain: opened, closed, then displayed.
        assertEquals(Arrays.asList("interstitial:opened {\"code\":0}", "interstitial:closed {\"code\":0}",
                "interstitial:displayed {\"code\":0}"), answers());
    }

    @Test
    public void rewardedVideoRewardsOnlyAVideoWatchedToItsEnd() {
        bridge.showAsync("rewarded_video");
        assertEquals(Collections.singletonList("rewarded_video:error {\"code\":-2}"), answers());

        bridge.getRewardedVideoAsync("ca-app-pub-rewarded");
        assertEquals(Collections.singletonList("rewarded_video:loaded {\"code\":0}"), answers());
        bridge.showAsync("rewarded_video");
        // After the show nothing is answered until the clock moves on by the video's length,
        // RewardedVideoAd.DURATION_MS; only then comes displayed.
        assertEquals(Collections.emptyList(), answers());
        ShadowSystemClock.advanceBy(Duration.ofMillis(RewardedVideoAd.DURATION_MS));
        assertEquals(Collections.singletonList("rewarded_video:displayed {\"code\":0}"), answers());

        bridge.getRewardedVideoAsync("ca-app-pub-rewarded");
        // These drains discard the second load's and the show's output, so the next list holds
        // only what the cancel caused.
        answers();
        bridge.showAsync("rewarded_video");
        answers();
        ShadowDialog.getLatestDialog().cancel();
        // Cancelling the video's dialog before its length has passed answers error -1 and no
        // displayed.
        assertEquals(Collections.singletonList("rewarded_video:error {\"code\":-1}"), answers());
    }

    @Test
    public void bannerShowsAtTheBottomUntilClosed() {
        bridge.getBannerAsync("");
        // An empty unit id adds no AdView to the content frame.
        assertNull(find(AdView.class));

        bridge.getBannerAsync("ca-app-pub-banner");
        AdView banner = find(AdView.class);
        // The banner is laid out at the bottom, centred horizontally; closeBannerAsync removes its
        // one child but leaves the AdView in place.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(Collections.singletonList("banner:loaded {\"code\":0}"), answers());
        assertEquals(1, banner.getChildCount());

        bridge.closeBannerAsync();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void billingAnswersOnlyAfterOnReadyAndStaysUnpaid() {
        bridge.getCatalogAsync("a,b", "catalog");
        bridge.purchaseAsync("a", "payload", "buy");
        bridge.getPurchasesAsync("owned");
        bridge.getPurchasesHistoryAsync("history");
        bridge.consumePurchaseAsync("token", "consume");
        // Before onReady every billing call answers -1 with no data, in the order the calls were
        // made.
        assertEquals(Arrays.asList("catalog {\"code\":-1}", "buy {\"code\":-1}", "owned {\"code\":-1}",
                "history {\"code\":-1}", "consume {\"code\":-1}"), answers());

        bridge.onReady("ready");
        assertEquals(Collections.singletonList("ready {\"code\":0}"), answers());
        // A second onReady answers 0 again rather than an error.
        bridge.onReady("ready");
        assertEquals(Collections.singletonList("ready {\"code\":0}"), answers());

        bridge.getCatalogAsync("a,b", "catalog");
        // With the catalogue empty the list is empty; a purchase answers 1,
        // BillingResponse.USER_CANCELED, and consuming an unknown token answers 8, ITEM_NOT_OWNED,
        // echoing the token.
        assertEquals(Collections.singletonList("catalog {\"code\":0,\"data\":[]}"), answers());
        bridge.purchaseAsync("a", "payload", "buy");
        assertEquals(Collections.singletonList("buy {\"code\":1,\"data\":[]}"), answers());
        bridge.getPurchasesAsync("owned");
        bridge.getPurchasesHistoryAsync("history");
        bridge.consumePurchaseAsync("token", "consume");
        assertEquals(Arrays.asList("owned {\"code\":0,\"data\":[]}", "history {\"code\":0,\"data\":[]}",
                "consume {\"code\":8,\"data\":\"token\"}"), answers());
    }

    @Test
    public void aPaidPurchaseAnswersItsPayloadAndIsConsumed() throws Exception {
        TestStore.sell("coins", "Coins", "100 coins", "$0.99", "USD");
        // Selling and paying make coins purchasable; gems is never sold, so the catalogue answer
        // holds one product.
        TestStore.pay("coins");
        bridge.onReady("ready");
        answers();

        bridge.getCatalogAsync("coins,gems", "catalog");
        JSONArray products = Answers.result(answers(), "catalog").getJSONArray("data");
        assertEquals(1, products.length());
        JSONObject coins = products.getJSONObject(0);
        assertEquals("coins", coins.getString("productID"));
        assertEquals("Coins", coins.getString("title"));
        assertEquals("100 coins", coins.getString("description"));
        assertEquals("$0.99", coins.getString("price"));
        assertEquals("USD", coins.getString("priceCurrencyCode"));

        bridge.purchaseAsync("coins", "level-3", "buy");
        JSONObject bought = Answers.result(answers(), "buy");
        assertEquals(0, bought.getInt("code"));
        JSONObject purchase = bought.getJSONArray("data").getJSONObject(0);
        assertEquals("coins", purchase.getString("productID"));
        // The purchase answer carries the payload passed to purchaseAsync, here level-3.
        assertEquals("level-3", purchase.getString("developerPayload"));

        String token = purchase.getString("purchaseToken");
        bridge.consumePurchaseAsync(token, "consume");
        // The token from the purchase answer is owned, so consuming it answers 0 and echoes the
        // token.
        assertEquals(Collections.singletonList("consume {\"code\":0,\"data\":\"" + token + "\"}"), answers());
    }

    private Intent shared() {
        // Shares go through a chooser; the actual share intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTextOrAnImage() throws Exception {
        bridge.shareBase64("text", "hello");
        Intent text = shared();
        assertEquals("text/plain", text.getType());
        assertEquals("hello", text.getStringExtra(Intent.EXTRA_TEXT));

        byte[] png;
        // Reads the bundled share image so the test can send real PNG bytes as base64.
        try (InputStream asset = activity.getAssets().open(activity.getString(R.string.share_img_name))) {
            png = new byte[asset.available()];
            asset.read(png);
        }
        String base64 = Base64.encodeToString(png, Base64.NO_WRAP);
        File file = new File(activity.getExternalCacheDir(), activity.getString(R.string.share_img_name));
        // Tries bare base64, the same with a data-URL prefix, and an empty string; the file is
        // deleted before each, so a non-empty file afterwards means that call wrote it, and the
        // stream is a content URI under the app's authority.
        for (String image : new String[]{base64, "data:image/png;base64," + base64, ""}) {
            file.delete();
            bridge.shareBase64(image, "look");
            Intent share = shared();

            assertEquals("image/*", share.getType());
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals(activity.getString(R.string.authority), uri.getAuthority());
            assertTrue(file.length() > 0);
        }
    }

    @Test
    public void localeIsLanguageAndCountry() {
        // The locale string joins language and country with an underscore.
        assertEquals("en_US", bridge.getLocale());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws InterruptedException {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed and shows the twice_exit toast instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.twice_exit_text), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the rule reads the wall clock
        // Past the two-second window this press counts as a first press again: a second toast, and
        // the activity keeps running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // A press within two seconds of the previous one finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdks() {
        // Loads and shows a rewarded video and readies billing so every SDK has live state;
        // clearing the log then leaves only lifecycle messages.
        bridge.getRewardedVideoAsync("ca-app-pub-rewarded");
        answers();
        bridge.showAsync("rewarded_video");
        bridge.onReady("ready");
        answers();
        ShadowLog.clear();

        // One pause and resume reach the rewarded video and IronSource, each logging exactly the
        // two calls.
        controller.pause().resume();
        assertEquals(Arrays.asList("pause", "resume"), logged("RewardedVideoAd"));
        assertEquals(Arrays.asList("onPause MainActivity", "onResume MainActivity"), logged("IronSource"));
        // A grant for request code 123 with the phone-state permission leads to an updateIMEI log
        // under the GameAnalytics tag.
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(logged("GameAnalytics").contains("updateIMEI"));

        controller.pause().stop().destroy();
        // containsAll is used because other Chartboost messages may appear around these three.
        assertTrue(logged("Chartboost").containsAll(Arrays.asList("onPause MainActivity",
                "onResume MainActivity", "onDestroy MainActivity")));
        // The page went with the activity; MainActivity's bridge still logs each script it sends.
        ShadowLog.clear();
        // With the page destroyed, answers still reach the log tag; only messages starting with
        // the script guard are answers, and they come in call order: owned with -1, then again
        // with 0.
        bridge.getPurchasesAsync("owned");
        bridge.onReady("again");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sent = new ArrayList<>();
        for (String message : logged("PLAY68_SDK_LOG")) {
            if (message.startsWith("if (typeof")) {
                sent.add(Answers.parse(message, false));
            }
        }
        assertEquals(Arrays.asList("owned {\"code\":-1}", "again {\"code\":0}"), sent);
    }

    @Test
    public void pageAlertWaitsForOk() {
        // A one-element array lets the anonymous receiver record the result.
        final boolean[] confirmed = {false};
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                confirmed[0] = result.getResult();
            }
        });
        // Calls the activity's chrome client as the page's alert would, which shows an AlertDialog
        // with the alert text.
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "file:///android_asset/index.html", "Saved!", result);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Saved!", shadowOf(alert).getMessage().toString());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining after OK delivers the confirmation to the receiver, setting confirmed to true.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed[0]);
    }
}
