// Stand-in for the Play Billing Library 1.x: the Play Store cannot be reached here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A client of a store that connects and answers unpaid. It lists only the products of its
 * catalogue, which starts empty; a purchase flow ends USER_CANCELED with no purchase unless the
 * product is marked paid; owned purchases and history start empty; consuming a token it does not
 * hold answers ITEM_NOT_OWNED. Nothing in this folder fills the catalogue or marks a product paid.
 * Answers come after the call returns, on the main thread.
 */
public class BillingClient {

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    // The store's side, shared by every client: what it sells, what the buyer pays for, what the
    // buyer owns and has bought.
    static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    static final Set<String> paidSkus = new HashSet<>();
    static final List<Purchase> owned = new ArrayList<>();
    static final List<Purchase> history = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.getSku();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (find(sku, null) != null) {
                    listener.onPurchasesUpdated(BillingResponse.ITEM_ALREADY_OWNED, null);
                } else if (catalogue.containsKey(sku) && paidSkus.contains(sku)) {
                    Purchase purchase = new Purchase(sku, UUID.randomUUID().toString(),
                            "GPA." + (history.size() + 1), System.currentTimeMillis());
                    owned.add(purchase);
                    history.add(purchase);
                    listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
                } else {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                }
            }
        });
        return BillingResponse.OK;
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<SkuDetails> details = new ArrayList<>();
                for (String sku : params.getSkusList()) {
                    if (catalogue.containsKey(sku)) {
                        details.add(catalogue.get(sku));
                    }
                }
                detailsListener.onSkuDetailsResponse(BillingResponse.OK, details);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                historyListener.onPurchaseHistoryResponse(BillingResponse.OK, new ArrayList<>(history));
            }
        });
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Purchase purchase = find(null, purchaseToken);
                owned.remove(purchase);
                consumeListener.onConsumeResponse(purchase != null ? BillingResponse.OK
                        : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
            }
        });
    }

    /** The owned purchase of this sku, or with this token. */
    private static Purchase find(String sku, String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku) || purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
}
