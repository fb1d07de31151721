// Stand-in for the Play Billing Library 1.x: the Play Store cannot be reached here.
package com.android.billingclient.api;

import java.util.List;

/** A purchase the store made. This store has no signing key, so the signature is empty. */
public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final String orderId;
    private final long purchaseTime;

    Purchase(String sku, String purchaseToken, String orderId, long purchaseTime) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getSignature() {
        return "";
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
