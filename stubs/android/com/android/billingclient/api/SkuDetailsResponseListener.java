/*
 * Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Google Play Billing Library 1.x), which no
 * Maven registry serves in that version; see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    /** The list is never null here: on an error it is empty. */
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
