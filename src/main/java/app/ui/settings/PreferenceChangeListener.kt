/*
 * Accepts every new value of the preference it is set on and then rebuilds the hosting activity,
 * so its screens are created again with the new setting.
 */
package app.ui.settings

import androidx.fragment.app.Fragment
import androidx.preference.Preference

/**
 * Change listener of the "app_language" list: recreates the activity, whose context wrapper (LocaleContextWrapper,
 * through BaseActivity) then applies the chosen language. The list saves the choice when this returns true, before
 * the recreation runs.
 */
class PreferenceChangeListener(private val fragment: Fragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        // Null once the fragment is detached; nothing is rebuilt then, yet the value is still
        // accepted.
        fragment.activity?.recreate()
        return true
    }
}
