/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing Library 1.x), which no
 * Maven registry serves in that version; see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** The list is never null here; it is empty unless a purchase was made (which this stand-in store never does). */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
