package app.billing;

import c.a.a.a.A;
import c.a.a.a.z;

import java.util.List;

/**
 * Looks up details for the given SKUs of one item type. Results reach callback through
 * InventoryListener.
 */
public final class QueryInventoryRunnable implements Runnable {

    public QueryInventoryRunnable(BillingHelper helper, List skus, String itemType, A callback) {
        this.helper = helper;
        this.skus = skus;
        this.itemType = itemType;
        this.callback = callback;
    }

    public final BillingHelper helper;
    public final List skus;
    public final String itemType;
    public final A callback;

    @Override
    public final void run() {
        z.a_2 builder = z.c();
        builder.a(skus);
        builder.a(itemType);
        c.a.a.a.d_2 billingService = BillingHelper.getBillingService(helper);
        // With no billing service the query is dropped and callback never fires.
        if(billingService != null) {
            billingService.a(builder.a(), new InventoryListener(this));
        }
    }
}
