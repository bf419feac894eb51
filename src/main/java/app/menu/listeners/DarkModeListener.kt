/*
 * Switches the app-wide night mode when the dark-mode preference changes, then recreates the host
 * activity with a fade so the new theme shows at once.
 */
package app.menu.listeners

import androidx.preference.Preference
import androidx.appcompat.app.AppCompatDelegate
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.menu.MenuFragment

class DarkModeListener(private val menuFragment: MenuFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        // newValue must be a non-null Boolean, or the cast throws.
        if (newValue as Boolean) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        menuFragment.activity?.recreate()
        menuFragment.activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        return true
    }
}
