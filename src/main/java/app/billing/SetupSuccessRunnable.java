package app.billing;

import android.util.Log;

public final class SetupSuccessRunnable implements Runnable {

    public SetupSuccessRunnable(BillingHelper helper) {
        this.helper = helper;
    }

    public final BillingHelper helper;

    @Override
    public final void run() {
        // Tells the listener that setup finished before the inventory query starts.
        helper.getPurchaseListener().onBillingSetupFinished();
        Log.d(BillingHelper.getTag(helper), "Setup successful. Querying inventory.");
        helper.queryInventory();
    }
}
