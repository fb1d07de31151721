package com.android.billingclient.api;

/** Test-only access to the billing stand-in's store: its catalogue and what the buyer pays for. */
public final class TestStore {
    private TestStore() {
    }

    public static void sell(String sku, String title, String description, String price, String currency) {
        BillingClient.catalogue.put(sku, new SkuDetails(sku, title, description, price, currency));
    }

    public static void pay(String sku) {
        BillingClient.paidSkus.add(sku);
    }

    public static void reset() {
        BillingClient.catalogue.clear();
        BillingClient.paidSkus.clear();
        BillingClient.owned.clear();
        BillingClient.history.clear();
    }
}
