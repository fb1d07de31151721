/*
 * Builds a full-screen, transparent WebView over an activity, exposes a Java object to its
 * JavaScript under a given name, and sends script strings back into the page. webViewCallback
 * requires loadWebView to have run first, since that is where the WebView is created. JavaScript
 * alerts appear as native dialogs the user must confirm.
 */
package com.seldalia.play68appsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

@SuppressWarnings("ALL")
class WebViewManager {

    private Activity mActivity;
    private WebView mWebView;

    WebViewManager(Activity activity) {
        mActivity = activity;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void loadWebView(Object jsInterface, String interfaceName, String url) {

        mWebView = new WebView(mActivity);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Universal access from file URLs can only be set from API 16 (Jelly Bean), so older
        // devices keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The page sees jsInterface as window.<interfaceName>. It is registered before loadUrl so
        // the first page load already has it.
        mWebView.addJavascriptInterface(jsInterface, interfaceName);
        mWebView.loadUrl(url);

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setWebViewClient(new WebViewClient());
        // Overriding onJsAlert and returning true replaces the default alert UI. The page's script
        // stays blocked until jsResult.confirm() runs from the OK button.
        mWebView.setWebChromeClient(new WebChromeClient() {
            private JsResult jsResult;

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                final AlertDialog.Builder alert_dialog = new AlertDialog.Builder(mActivity);
                alert_dialog.setTitle("Alert");
                alert_dialog.setMessage(message);
                this.jsResult = result;
                alert_dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jsResult.confirm();
                    }
                });
                // Being non-cancelable, the dialog closes only through OK, the one path that
                // confirms the result.
                alert_dialog.setCancelable(false);
                alert_dialog.create().show();
                return true;
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // addContentView changes the view hierarchy, so it is posted to the UI thread.
        // MATCH_PARENT both ways makes the WebView cover the activity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.addContentView(mWebView, layoutParams);
            }
        });

    }

    public void webViewCallback(final String value) {
        // The script runs on the WebView's thread. evaluateJavascript exists from API 19 (KitKat);
        // older versions fall back to a javascript: URL.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    mWebView.evaluateJavascript( value, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                else
                    mWebView.loadUrl( "javascript:" + value );
            }
        });
    }
}
