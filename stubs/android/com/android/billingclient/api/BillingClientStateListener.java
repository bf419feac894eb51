/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing Library 1.x), which no
 * Maven registry serves in that version; see BillingClient.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
