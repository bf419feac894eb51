/*
 * Receives the billing library's product details response and hands the result code and items to a
 * runnable posted on the premium fragment's container view, so it runs on the UI thread.
 */
package app.premium.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetails;

import app.resources.ViewIds;
import it.welvania.android.subscribercount.ui.premium.PremiumFragment;

import java.util.List;

/**
 * Billing listener that posts the result code and items
 * to the fragment's container.
 *
 */
public final class PremiumItemsListener implements SkuDetailsResponseListener {

    public final PremiumFragment fragment;

    public PremiumItemsListener(PremiumFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onSkuDetailsResponse(final int resultCode, final List<SkuDetails> items) {

        // If the fragment has no view or no container, the response is dropped without error.
        ConstraintLayout container =
                fragment.getView() == null ? null : fragment.getView().findViewById(ViewIds.container);

        if (container != null) {
            container.post(new ShowResultsRunnable(this, resultCode, items));
        }

    }

}
