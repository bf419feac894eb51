/*
 * Preference click handler that navigates from the menu fragment to the settings fragment using
 * the navigation action for that route.
 */
package app.menu.listeners;

import androidx.preference.Preference;
import androidx.navigation.fragment.NavHostFragment;

import it.welvania.android.subscribercount.R;
import it.welvania.android.subscribercount.ui.menu.MenuFragment;

public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener {

    public final MenuFragment fragment;

    public SettingsPreferenceListener(MenuFragment fragment) { this.fragment = fragment; }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        NavHostFragment.findNavController(this.fragment)
                .navigate(R.id.action_menuFragment_to_settingsFragment);

        // True marks the click as handled, so no default handling follows.
        return true;

    }

}
