/*
 * Handles the purchase preference click by creating the fragment's billing helper on first use.
 */
package app.menu.listeners

import androidx.preference.Preference
import app.billing.BillingHelper
import it.welvania.android.subscribercount.ui.menu.MenuFragment

class PurchaseClickListener(private val menuFragment: MenuFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        // The first click only constructs the helper; launchPurchaseFlow runs only on later
        // clicks, once a helper exists.
        if (menuFragment.billingManager == null) {
            menuFragment.billingManager = BillingHelper(menuFragment.activity!!, menuFragment)
        } else {
            menuFragment.billingManager?.launchPurchaseFlow()
        }
        return true
    }
}
