/*
 * Click listener that starts the premium subscription purchase through the fragment's billing
 * manager, only when its connection status is zero or above.
 */
package app.premium.listeners;

import android.view.View;

import it.welvania.android.subscribercount.ui.premium.PremiumFragment;

public final class SubscribeClickListener implements View.OnClickListener {

    public final PremiumFragment fragment;

    public SubscribeClickListener(PremiumFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {

        // A status of -1 or lower makes the click do nothing.
        if (this.fragment.getBillingManager().getConnectionStatus() > -1) {
            this.fragment.getBillingManager()
                    .launchPurchase("iap_premium_subscription", "subs");
        }

    }

}
