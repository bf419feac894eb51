/*
 * Builds the menu screen from the R.xml.menu preference resource. Once the view exists, it finds
 * each entry by key, tints two icons and attaches a click or change listener to each entry. It
 * also serves as a billing purchase listener: onPurchasesUpdated merges each restored SKU into the
 * stored PermissionPrefs level, then shows a toast saying whether anything was restored.
 * billingManager is never assigned in this class; it is only released in onDestroy if set.
 */
package it.welvania.android.subscribercount.ui.menu

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.billing.BillingHelper
import app.image.glide.PermissionPrefs
import app.menu.listeners.AboutPreferenceListener
import app.menu.listeners.DarkModeListener
import app.menu.listeners.FeedbackClickListener
import app.menu.listeners.PremiumPreferenceListener
import app.menu.listeners.PromotionPreferenceListener
import app.menu.listeners.PurchaseClickListener
import app.menu.listeners.SettingsPreferenceListener
import app.menu.listeners.SettingsViewModel
import app.ui.base.LegacyBaseFragment
import com.android.billingclient.api.Purchase
import it.welvania.android.subscribercount.R

class MenuFragment : LegacyBaseFragment<SettingsViewModel>(SettingsViewModel::class.java),
    BillingHelper.PurchaseListener {

    /**
     * Each preference stays null if its key is absent from the inflated resource, and every later
     * use goes through ?. so a missing entry is skipped.
     */
    private var promotionsPreference: Preference? = null
    private var premiumPreference: Preference? = null
    private var settingsPreference: Preference? = null
    private var darkModePreference: SwitchPreference? = null
    private var restorePreference: Preference? = null
    private var supportPreference: Preference? = null
    private var aboutPreference: Preference? = null

    /**
     * Public and nullable, so onDestroy releases it only when something has assigned it.
     */
    var billingManager: BillingHelper? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager?.release()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~MenuFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         // The lookups run in onViewCreated, after onCreatePreferences has inflated R.xml.menu, so
         // the keys already exist in the hierarchy.
         promotionsPreference = findPreference("menu_promotions")
         premiumPreference = findPreference("menu_premium")
         settingsPreference = findPreference("menu_settings")
         restorePreference = findPreference("menu_restore")
         // The safe cast leaves darkModePreference null, instead of throwing, when the entry with
         // this key is not a SwitchPreference.
         darkModePreference = findPreference<Preference>("setting_dark_mode") as? SwitchPreference
         supportPreference = findPreference("menu_support")
         aboutPreference = findPreference("menu_about")

        setupPreferences()
    }

    private fun setupPreferences() {
        promotionsPreference?.let {
            // context!! relies on the fragment being attached, which holds while this runs from
            // onViewCreated.
            val icon = ContextCompat.getDrawable(context!!, R.drawable.ic_trending_up)
            // getDrawable can return null; then the tint is skipped and the icon is set to null.
            icon?.setTint(
                ContextCompat.getColor(
                    context!!,
                    R.color.amber_A700
                )
            )
            it.icon = icon
        }

        premiumPreference?.let {
            val icon = ContextCompat.getDrawable(context!!, R.drawable.ic_star_border)
            icon?.setTint(
                ContextCompat.getColor(
                    context!!,
                    R.color.amber_A700
                )
            )
            it.icon = icon
        }


        // Every listener receives this fragment, so the menu actions run against it.
        promotionsPreference?.onPreferenceClickListener =
            PromotionPreferenceListener(this)
        premiumPreference?.onPreferenceClickListener = PremiumPreferenceListener(this)
        settingsPreference?.onPreferenceClickListener = SettingsPreferenceListener(this)
        // The dark mode switch gets a change listener rather than a click listener, so it reacts
        // to the new checked value.
        darkModePreference?.onPreferenceChangeListener = DarkModeListener(this)
        restorePreference?.onPreferenceClickListener = PurchaseClickListener(this)
        supportPreference?.onPreferenceClickListener = FeedbackClickListener(this)
        aboutPreference?.let { pref ->
            pref.summary = "Version 8.0.13-1333-RELEASE - Build 1333"
            pref.onPreferenceClickListener = AboutPreferenceListener(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBillingSetupFinished() {
        // Nothing to do when billing setup finishes.
    }

    /**
     * Each purchase raises the stored level by its SKU. Ad removal and more alerts each turn the
     * other into FULL_PREMIUM, so owning both ends at FULL_PREMIUM in either order: for example,
     * REMOVED_ADS followed by rtsc_morealerts gives FULL_PREMIUM. Unknown SKUs change nothing.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        for (purchase in purchases) {
            when (purchase.sku) {
                "subcountadremoval" -> {
                    // With no context (fragment detached), the stored level is left as it was.
                    context?.let { mContext ->
                        when {
                            // FULL_PREMIUM is written back unchanged, so an ad-removal purchase
                            // never lowers it to REMOVED_ADS.
                            PermissionPrefs.getPermissionLevel(mContext) ==
                                    PermissionPrefs.PermissionLevel.FULL_PREMIUM -> {
                                // Keep full premium.
                                PermissionPrefs.setPermissionLevel(
                                    mContext, PermissionPrefs.PermissionLevel.FULL_PREMIUM
                                )
                            }

                            PermissionPrefs.getPermissionLevel(mContext) == PermissionPrefs.PermissionLevel.MORE_ALERTS -> {
                                PermissionPrefs.setPermissionLevel(
                                    mContext, PermissionPrefs.PermissionLevel.FULL_PREMIUM
                                )
                            }

                            else -> {
                                // From DEFAULT or REMOVED_ADS, ad removal alone results in
                                // REMOVED_ADS.
                                PermissionPrefs.setPermissionLevel(
                                    mContext, PermissionPrefs.PermissionLevel.REMOVED_ADS
                                )
                            }
                        }
                    }
                }
                "rtsc_morealerts" -> {
                    context?.let { ctx ->
                        when {
                            PermissionPrefs.getPermissionLevel(ctx) ==
                                    PermissionPrefs.PermissionLevel.FULL_PREMIUM -> {
                                // Keep full premium.
                                PermissionPrefs.setPermissionLevel(
                                    ctx, PermissionPrefs.PermissionLevel.FULL_PREMIUM
                                )
                            }

                            // Owning ad removal already, adding more alerts combines the two into
                            // FULL_PREMIUM.
                            PermissionPrefs.getPermissionLevel(ctx) == PermissionPrefs.PermissionLevel.REMOVED_ADS -> {
                                PermissionPrefs.setPermissionLevel(
                                    ctx, PermissionPrefs.PermissionLevel.FULL_PREMIUM
                                )
                            }

                            else -> {
                                // From DEFAULT or MORE_ALERTS, more alerts alone results in
                                // MORE_ALERTS.
                                PermissionPrefs.setPermissionLevel(
                                    ctx, PermissionPrefs.PermissionLevel.MORE_ALERTS
                                )
                            }
                        }
                    }
                }
                "iap_premium_subscription", "rtsc_premium" -> {
                    // Either premium SKU sets FULL_PREMIUM whatever the earlier level was.
                    context?.let { ctx ->
                        PermissionPrefs.setPermissionLevel(
                            ctx, PermissionPrefs.PermissionLevel.FULL_PREMIUM
                        )
                    }
                }
            }
        }
        // Any non-empty list shows the restored message, even one with no recognised SKU; an empty
        // list shows the no-purchases message.
        if (purchases.isNotEmpty()) {
            context?.let { ctx ->
                Toast.makeText(ctx, R.string.msg_premium_restored, Toast.LENGTH_LONG).show()
            }
        } else {
            context?.let { ctx ->
                Toast.makeText(ctx, getString(R.string.msg_no_purchases), Toast.LENGTH_LONG).show()
            }
        }
    }
}
