/*
 * Part of the stand-in for Google Play Billing Library 1.x (see BillingClient): the store itself, with its own list
 * of products and prices and the purchases it holds as owned (none, unless a test records one).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInStore {

    /** Listed products: type -> (sku -> price as the store shows it). */
    private static final Map<String, Map<String, String>> LISTING = new HashMap<>();
    private static final Map<String, Set<String>> OWNED = new HashMap<>();

    static {
        Map<String, String> inApp = new HashMap<>();
        inApp.put("rtsc_premium", "$4.99");
        inApp.put("rtsc_morealerts", "$1.99");
        inApp.put("subcountadremoval", "$1.99");
        LISTING.put(BillingClient.SkuType.INAPP, inApp);

        Map<String, String> subscriptions = new HashMap<>();
        subscriptions.put("iap_premium_subscription", "$0.99");
        LISTING.put(BillingClient.SkuType.SUBS, subscriptions);
    }

    private StandInStore() {
    }

    /** The listed price, or null when the store lists no such product of that type. */
    static synchronized String priceOf(String skuType, String sku) {
        Map<String, String> products = LISTING.get(skuType);
        return products == null ? null : products.get(sku);
    }

    static synchronized List<String> ownedSkus(String skuType) {
        Set<String> owned = OWNED.get(skuType);
        return owned == null ? new ArrayList<>() : new ArrayList<>(owned);
    }

    static synchronized void recordOwned(String skuType, String sku) {
        if (priceOf(skuType, sku) == null) {
            throw new IllegalArgumentException("The store lists no " + skuType + " product " + sku);
        }
        Set<String> owned = OWNED.get(skuType);
        if (owned == null) {
            owned = new LinkedHashSet<>();
            OWNED.put(skuType, owned);
        }
        owned.add(sku);
    }

    static synchronized void clearOwned() {
        OWNED.clear();
    }
}
