package app.premium.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.a.a.a.A;
import c.a.a.a.x;

import app.resources.ViewIds;
import it.welvania.android.subscribercount.ui.premium.PremiumFragment;

import java.util.List;

/**
 * Billing listener that posts the result code and items
 * to the fragment's container.
 *
 */
public final class PremiumItemsListener implements A {

    public final PremiumFragment fragment;

    public PremiumItemsListener(PremiumFragment fragment) { this.fragment = fragment; }

    /**
     * The result code and item list reach the runnable unchanged.
     */
    @Override
    public final void a(final int resultCode, final List<x> items) {

        ConstraintLayout container =
                (ConstraintLayout) fragment.getCachedView(ViewIds.container);

        // With no container view left the result is dropped; otherwise display is queued on the
        // view's UI thread through post.
        if (container != null) {
            container.post(new ShowResultsRunnable(this, resultCode, items));
        }

    }

}
