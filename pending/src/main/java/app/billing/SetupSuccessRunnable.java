package app.billing;

import android.util.Log;

public final class SetupSuccessRunnable implements Runnable {

    public SetupSuccessRunnable(BillingHelper helper) {
        this.helper = helper;
    }

    public final BillingHelper helper;

    @Override
    public final void run() {
        // Clears the setup state before the inventory query starts.
        helper.getSetupState().reset();
        Log.d(BillingHelper.getTag(helper), "Setup successful. Querying inventory.");
        helper.queryInventory();
    }
}
