package com.seldalia.pocketanimalsmerge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.seldalia.play68appsdk.Play68SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = find(WebView.class);
        bridge = (Play68SdkManager) shadowOf(webView).getJavascriptInterface(activity.getString(R.string.javascript_interface_name));
    }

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
        return Answers.fromPage(webView);
    }

    @Test
    public void startsTheGameAndAnswersThePage() {
        assertEquals(activity.getString(R.string.javascript_load_url), shadowOf(webView).getLastLoadedUrl());

        bridge.getInterstitialAdAsync("");

        assertEquals(Collections.singletonList("interstitial:error {\"code\":1}"), answers());
        assertEquals(activity.getString(R.string.sdk_callback_name) + " interstitial:error {\"code\":1}",
                Answers.parse(shadowOf(webView).getLastEvaluatedJavascript(), true));
    }
}
