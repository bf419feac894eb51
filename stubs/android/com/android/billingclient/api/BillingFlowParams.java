/*
 * Stand-in for com.android.billingclient.api.BillingFlowParams (Google Play Billing Library 1.x), which no Maven
 * registry serves in that version; see BillingClient.
 */
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    final String sku;
    final String skuType;
    final ArrayList<String> oldSkus;

    private BillingFlowParams(String sku, String skuType, ArrayList<String> oldSkus) {
        this.sku = sku;
        this.skuType = skuType;
        this.oldSkus = oldSkus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String sku;
        private String skuType;
        private ArrayList<String> oldSkus;

        private Builder() {
        }

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        /** The SKUs this purchase replaces; null when it replaces none. */
        public Builder setOldSkus(ArrayList<String> oldSkus) {
            this.oldSkus = oldSkus;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku, skuType, oldSkus);
        }
    }
}
