/*
 * Reacts to billing connection events by updating the helper's setup flag and last result code,
 * and runs the optional success action after a successful setup.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;

public final class SetupFinishedListener implements BillingClientStateListener {

    public SetupFinishedListener(BillingHelper helper, Runnable onSetupSuccess) {
        this.helper = helper;
        this.onSetupSuccess = onSetupSuccess;
    }

    public final BillingHelper helper;
    public final Runnable onSetupSuccess;

    @Override
    public void onBillingSetupFinished(int resultCode) {
        Log.d(BillingHelper.getTag(helper), "Setup finished. Response code: " + resultCode);
        // Code 0 is the billing library's OK response; the flag is set before the action runs, so
        // the action already sees setup as done.
        if(resultCode == 0) {
            BillingHelper.setSetupDone(helper, true);
            Runnable runnable = onSetupSuccess;
            if (runnable != null) {
                runnable.run();
            }
        }
        BillingHelper.setResultCode(helper, resultCode);
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingHelper.setSetupDone(helper, false);
    }
}
