// Stand-in for the Play Billing Library 1.x: the Play Store cannot be reached here.
package com.android.billingclient.api;

/** A product of the store's catalogue. */
public class SkuDetails {
    private final String sku;
    private final String title;
    private final String description;
    private final String price;
    private final String priceCurrencyCode;

    SkuDetails(String sku, String title, String description, String price, String priceCurrencyCode) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
