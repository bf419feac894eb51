/*
 * Opens the backup screen when the preference it is set on is tapped, navigating from the settings
 * screen through the controller of the NavHostFragment that holds the given fragment.
 */
package app.ui.settings

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import it.welvania.android.subscribercount.R

/**
 * Click listener of the settings' "backupRestore" preference: opens the backup screen.
 */
class BackupPreferenceClickListener(private val fragment: Fragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_settingsFragment_to_backupFragment)
        // True marks the tap as handled, so the preference does nothing more with it.
        return true
    }
}
