/*
 * Builds the settings screen from R.xml.preferences, attaches handlers to the language and backup
 * entries, and enables the promoted-channels switch for two permission levels. Each entry is
 * looked up by key, and every later use goes through a safe call.
 */
package it.welvania.android.subscribercount.ui.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.image.glide.PermissionPrefs
import app.image.glide.PermissionPrefs.PermissionLevel
import app.ui.base.LegacyBaseFragment
import app.ui.viewmodel.AppViewModel
import app.ui.settings.BackupPreferenceClickListener
import app.ui.settings.PreferenceChangeListener
import it.welvania.android.subscribercount.R

class SettingsFragment : LegacyBaseFragment<AppViewModel>(AppViewModel::class.java) {
    private var languagePreference: ListPreference? = null
    private var backupPreference: Preference? = null
    private var promotedChannelsPreference: SwitchPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        // The as? casts give null if the key is missing or the entry has another type. The safe
        // calls below then skip that entry without error.
        languagePreference = findPreference("app_language") as? ListPreference
        backupPreference = findPreference("backupRestore")
        promotedChannelsPreference = findPreference("showPromotedChannels") as? SwitchPreference
        languagePreference?.onPreferenceChangeListener = PreferenceChangeListener(this)
        backupPreference?.onPreferenceClickListener = BackupPreferenceClickListener(this)

        // context!! throws if the fragment is not attached. At REMOVED_ADS or FULL_PREMIUM the
        // switch is enabled. At any other level its enabled state stays as the XML declares it.
        if (PermissionPrefs.getPermissionLevel(context!!) == PermissionLevel.REMOVED_ADS
                || PermissionPrefs.getPermissionLevel(context!!) == PermissionLevel.FULL_PREMIUM) {
            promotedChannelsPreference?.isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~SettingsFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
