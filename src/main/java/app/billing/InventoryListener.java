/*
 * Passes a SKU details response straight to the callback of the QueryInventoryRunnable that
 * started the query, which hands itself in when it calls querySkuDetailsAsync.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class InventoryListener implements SkuDetailsResponseListener {

    public InventoryListener(QueryInventoryRunnable query) {
        this.query = query;
    }

    public final QueryInventoryRunnable query;

    @Override
    public final void onSkuDetailsResponse(int resultCode, List<SkuDetails> skuList) {
        query.callback.onSkuDetailsResponse(resultCode, skuList);
    }
}
