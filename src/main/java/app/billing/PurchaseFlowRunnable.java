/*
 * Builds purchase parameters for one SKU and its type, then asks the helper's billing client to
 * open the purchase screen on the helper's activity.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;

public final class PurchaseFlowRunnable implements Runnable {

    public PurchaseFlowRunnable(BillingHelper helper, ArrayList<String> oldSkus, String sku, String skuType) {
        this.helper = helper;
        this.oldSkus = oldSkus;
        this.sku = sku;
        this.skuType = skuType;
    }

    public final BillingHelper helper;
    public final ArrayList<String> oldSkus;
    public final String sku;
    public final String skuType;

    @Override
    public final void run() {
        Log.d(BillingHelper.getTag(helper), "Launching in-app purchase flow. Replace old SKU? " + (oldSkus != null));
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSku(sku);
        builder.setType(skuType);
        // A non-null oldSkus list marks a replacement of earlier SKUs, which is what the log line
        // reports; null starts a plain purchase.
        builder.setOldSkus(oldSkus);
        BillingFlowParams params = builder.build();
        // The flow starts only when there is an Activity and a billing client; otherwise the run
        // ends with no callback and no error.
        if(helper.getActivity() instanceof Activity) {
            BillingClient billingService = BillingHelper.getBillingService(helper);
            if(billingService != null) {
                billingService.launchBillingFlow(helper.getActivity(), params);
            }
        }
    }
}
