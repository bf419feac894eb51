/*
 * Asks the billing client for details of the given SKUs of one item type and routes the
 * asynchronous answer through an InventoryListener to the stored callback.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class QueryInventoryRunnable implements Runnable {

    public QueryInventoryRunnable(BillingHelper helper, List<String> skus, String itemType, SkuDetailsResponseListener callback) {
        this.helper = helper;
        this.skus = skus;
        this.itemType = itemType;
        this.callback = callback;
    }

    public final BillingHelper helper;
    public final List<String> skus;
    public final String itemType;
    public final SkuDetailsResponseListener callback;

    @Override
    public final void run() {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skus);
        builder.setType(itemType);
        BillingClient billingService = BillingHelper.getBillingService(helper);
        // With no billing client the query is skipped and the callback is never invoked, so the
        // caller gets no response at all.
        if(billingService != null) {
            billingService.querySkuDetailsAsync(builder.build(), new InventoryListener(this));
        }
    }
}
