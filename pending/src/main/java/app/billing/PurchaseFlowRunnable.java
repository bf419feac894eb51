package app.billing;

import android.app.Activity;
import android.util.Log;

import c.a.a.a.t;

import java.util.ArrayList;

public final class PurchaseFlowRunnable implements Runnable {

    public PurchaseFlowRunnable(BillingHelper helper, ArrayList oldSkus, String sku, String accountId) {
        this.helper = helper;
        this.oldSkus = oldSkus;
        this.sku = sku;
        this.accountId = accountId;
    }

    public final BillingHelper helper;
    public final ArrayList oldSkus;
    public final String sku;
    public final String accountId;

    @Override
    public final void run() {
        // A non-null oldSkus marks this purchase as replacing existing SKUs.
        Log.d(BillingHelper.getTag(helper), "Launching in-app purchase flow. Replace old SKU? " + (oldSkus != null));
        t.a_2 builder = t.i();
        builder.a(sku);
        builder.b(accountId);
        builder.a(oldSkus);
        t params = builder.a();
        // The flow needs an Activity. If the helper holds none, or the billing service is null,
        // nothing launches and no error is reported.
        if(helper.getActivity() instanceof Activity) {
            c.a.a.a.d_2 billingService = BillingHelper.getBillingService(helper);
            if(billingService != null) {
                billingService.a((Activity)helper.getActivity(), params);
            }
        }
    }
}
