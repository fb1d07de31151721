/*
 * Wraps a Play Billing client for in-app (INAPP) products. Construction posts client creation and
 * connection to the UI thread, so mBillingClient is null until that runnable runs, and isReady
 * guards against that. Connection results, including a disconnect mapped to -1, go to
 * onBillingSetupFinished. initiatePurchaseFlow stores its callback, which later receives the
 * client's onPurchasesUpdated. Queries and consumption delegate straight to the client.
 */
package com.seldalia.play68appsdk;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Callback for purchase results; purchases may be null, as the annotation allows.
     */
    interface PurchaseUpdated {
        void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases);
    }

    private BillingClient mBillingClient = null;
    /**
     * Holds only the latest callback: a second initiatePurchaseFlow replaces it, and
     * onPurchasesUpdated goes to whichever callback was set last.
     */
    private PurchaseUpdated mPurchaseUpdated;
    private Activity mActivity;

    BillingManager(Activity mActivity) {
        this.mActivity = mActivity;
        initiateBillingClient();
    }

    /**
     * Returns false while the client is still being built on the UI thread, and after destroy has
     * cleared it.
     */
    Boolean isReady() {
        return mBillingClient != null && mBillingClient.isReady();
    }

    private void initiateBillingClient() {

        // The client is built on the UI thread, so any call that touches mBillingClient before
        // this runnable executes finds it null.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBillingClient = BillingClient.newBuilder(mActivity).setListener(BillingManager.this).build();
                startConnection();
            }
        });
    }

    void startConnection() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                BillingManager.this.onBillingSetupFinished(responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost service connection is reported through the same path as setup, with
                // responseCode -1.
                BillingManager.this.onBillingSetupFinished(-1);
            }
        });
    }

    void onBillingSetupFinished(int responseCode) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Requires the client to exist; the outcome arrives later through onPurchasesUpdated, not as a
     * return value.
     */
    public void initiatePurchaseFlow(String sku, PurchaseUpdated purchaseUpdated) {
        mPurchaseUpdated = purchaseUpdated;
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(sku).setType(BillingClient.SkuType.INAPP).build();

        mBillingClient.launchBillingFlow(mActivity, params);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Relies on an earlier initiatePurchaseFlow having set mPurchaseUpdated.
        mPurchaseUpdated.onPurchasesUpdated(responseCode, purchases);
    }

    /**
     * query details of the given skus
     */
    public void getSkuDetailsAsync(List<String> skuList, SkuDetailsResponseListener skuDetailsResponseListener) {
        // An empty list returns without ever calling the listener.
        if (skuList.isEmpty()) {
            return;
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), skuDetailsResponseListener);
    }

    /**
     * query purchase sku
     */
    public List<Purchase> queryPurchases() {
        // Synchronous query of the client's INAPP purchases, returned as the result's purchase
        // list.
        return mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    /*
     * query purchase sku history
     * */
    public void queryPurchaseHistoryAsync(PurchaseHistoryResponseListener purchaseHistoryResponseListener) {
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, purchaseHistoryResponseListener);
    }


    /**
     * consume(allow to purchase again) sku
     */
    void handlePurchase(String purchaseToken, ConsumeResponseListener consumeResponseListener) {
        // Consuming the purchase token lets the product be bought again; the outcome goes to the
        // listener.
        mBillingClient.consumeAsync(purchaseToken, consumeResponseListener);
    }

    public void destroy() {
        // Only a ready client is ended and cleared; a client that never connected stays assigned.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }
}
