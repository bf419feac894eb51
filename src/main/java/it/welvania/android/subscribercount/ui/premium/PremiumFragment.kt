/*
 * Shows the subscription offer and wires its subscribe and retry buttons. When the view is
 * created, it builds a BillingHelper with this fragment as listener. Once billing setup finishes,
 * it queries subscription purchases for the SKUs from SkuLists. If a qualifying purchase comes
 * back, onPurchasesUpdated disables the subscribe button and raises a DEFAULT permission level to
 * FULL_PREMIUM. The helper is released in onDestroy.
 */
package it.welvania.android.subscribercount.ui.premium

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.BillingHelper
import app.core.SkuLists
import app.image.glide.PermissionPrefs
import app.premium.listeners.PremiumItemsListener
import app.premium.listeners.PremiumViewModel
import app.premium.listeners.RetryClickListener
import app.premium.listeners.SubscribeClickListener
import app.resources.ViewIds
import app.ui.base.BaseFragment
import com.android.billingclient.api.Purchase
import com.google.android.material.button.MaterialButton
import it.welvania.android.subscribercount.R

/**
 * View that shows the available option to subscribe.
 */
class PremiumFragment : BaseFragment<PremiumViewModel>(PremiumViewModel::class.java),
    BillingHelper.PurchaseListener {

    /**
     * Assigned in onViewCreated; onDestroy and querySubscriptions depend on that, because reading
     * an unset lateinit throws.
     */
    lateinit var billingManager: BillingHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_premium, container, false)
    }

    override fun initViews() {
        requireView().findViewById<MaterialButton>(ViewIds.subscribeButton)
            .setOnClickListener(SubscribeClickListener(this))

        requireView().findViewById<MaterialButton>(ViewIds.retryButton)
            .setOnClickListener(RetryClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager.release()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~PremiumFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The purchase query is not started here; it waits for onBillingSetupFinished.
        billingManager = BillingHelper(activity!!, this)
        // The query happens automatically when setup is complete.
    }

    override fun onBillingSetupFinished() {
        querySubscriptions()
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        // && binds tighter than ||, so this reads as premium OR rtsc_premium OR (more alerts AND
        // ad removal). For example, owning only rtsc_morealerts gives false, and owning it
        // together with subcountadremoval gives true.
        val hasSubscription = purchases.any { it.sku == "iap_premium_subscription" }
                || purchases.any { it.sku == "rtsc_premium" }
                || purchases.any { it.sku == "rtsc_morealerts" }
                && purchases.any { it.sku == "subcountadremoval" }

        if (hasSubscription) {
            // The button is disabled and restyled with the disabled colours, so it reads as
            // already subscribed.
            with(requireView().findViewById<MaterialButton>(ViewIds.subscribeButton)) {
                isEnabled = false
                text = getString(R.string.btn_already_subscribed)
                backgroundTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.disabled_button_background)
                )
                setTextColor(resources.getColor(R.color.disabled_button_text))
            }
            // Only a DEFAULT level is raised; a stored REMOVED_ADS or MORE_ALERTS is kept as it
            // is.
            if (PermissionPrefs.getPermissionLevel(context!!) ==
                PermissionPrefs.PermissionLevel.DEFAULT
            ) {
                PermissionPrefs.setPermissionLevel(
                    context!!, PermissionPrefs.PermissionLevel.FULL_PREMIUM
                )
            }
        }
    }

    /**
     * Queries purchases of type "subs"; the results go to a PremiumItemsListener built around this
     * fragment.
     */
    fun querySubscriptions() {
        billingManager.queryPurchasesAsync(
            "subs", SkuLists.getSubscriptionSkus(),
            PremiumItemsListener(this)
        )
    }
}
