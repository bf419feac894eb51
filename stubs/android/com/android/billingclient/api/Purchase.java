/*
 * Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library 1.x), which no Maven registry
 * serves in that version: a product the stand-in store holds as owned (see BillingClient).
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }

    /** The answer of BillingClient.queryPurchases. */
    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        /** Never null here: empty on an error. */
        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
