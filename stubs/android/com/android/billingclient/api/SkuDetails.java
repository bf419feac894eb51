/*
 * Stand-in for com.android.billingclient.api.SkuDetails (Google Play Billing Library 1.x), which no Maven registry
 * serves in that version: a product the stand-in store lists (see BillingClient).
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    /** The price as the store shows it, currency included. */
    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + price;
    }
}
