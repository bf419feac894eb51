/*
 * Holds fixed product identifiers: three one-time premium SKUs and one subscription SKU, as
 * read-only lists built with Kotlin's listOf.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SkuLists {

    public static final List<String> getSubscriptionSkus() {
        return subscriptionSkus;
    }

    public static final List<String> premiumSkus = CollectionsKt.listOf(
            "rtsc_premium",
            "rtsc_morealerts",
            "subcountadremoval"
    );
    public static final List<String> subscriptionSkus = CollectionsKt.listOf(
            "iap_premium_subscription"
    );
}
