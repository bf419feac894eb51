/*
 * Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library 1.x, int response codes),
 * which no Maven registry serves in that version. It talks to StandInStore, a store on this device that lists a few
 * products and takes no payment: nothing is ever bought through it, so the app stays unpaid unless a test records an
 * owned purchase with recordOwnedPurchaseForTests. Answers arrive on the main looper, as a store's would.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** The response codes this stand-in gives (values as in Play Billing 1.x). */
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests: the store records the given listed product as owned, as if it had been bought earlier. */
    public static void recordOwnedPurchaseForTests(String skuType, String sku) {
        StandInStore.recordOwned(skuType, sku);
    }

    /** For tests: the store forgets every owned purchase. */
    public static void clearOwnedPurchasesForTests() {
        StandInStore.clearOwned();
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    /** Closes the connection; answers still queued for this client are dropped. */
    public void endConnection() {
        connected = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(
                    BillingResponse.SERVICE_DISCONNECTED, Collections.<SkuDetails>emptyList()));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            String price = StandInStore.priceOf(params.skuType, sku);
            if (price != null) {
                details.add(new SkuDetails(sku, price));
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, Collections.<Purchase>emptyList());
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : StandInStore.ownedSkus(skuType)) {
            purchases.add(new Purchase(sku));
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, purchases);
    }

    /**
     * Opens the store's purchase flow. This store takes no payment, so an open flow always ends unpaid, reported to
     * the PurchasesUpdatedListener as USER_CANCELED; a product not listed or already owned is refused at once.
     * Returns OK when the flow opened, else the refusal's code.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int launchCode;
        int resultCode;
        if (!connected) {
            launchCode = resultCode = BillingResponse.SERVICE_DISCONNECTED;
        } else if (activity == null || params.sku == null || params.skuType == null) {
            launchCode = resultCode = BillingResponse.DEVELOPER_ERROR;
        } else if (StandInStore.priceOf(params.skuType, params.sku) == null) {
            launchCode = resultCode = BillingResponse.ITEM_UNAVAILABLE;
        } else if (StandInStore.ownedSkus(params.skuType).contains(params.sku)) {
            launchCode = resultCode = BillingResponse.ITEM_ALREADY_OWNED;
        } else {
            launchCode = BillingResponse.OK;
            resultCode = BillingResponse.USER_CANCELED;
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(resultCode, Collections.<Purchase>emptyList()));
        return launchCode;
    }
}
