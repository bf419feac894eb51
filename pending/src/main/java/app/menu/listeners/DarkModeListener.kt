package app.menu.listeners

import androidx.preference.Preference
import b.b.a.n_2
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.menu.MenuFragment

class DarkModeListener(private val menuFragment: MenuFragment) : Preference.OnPreferenceChangeListener {
    /**
     * The unchecked cast throws if the preference ever reports a non-Boolean value.
     */
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        // Night mode: 2 when enabled, 1 when disabled
        if (newValue as Boolean) {
            n_2.d(2)
        } else {
            n_2.d(1)
        }
        // Recreating the activity applies the changed mode; the fade pair replaces the default
        // recreate transition.
        menuFragment.activity?.recreate()
        menuFragment.activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        return true
    }
}
