package app.menu.listeners;

import androidx.preference.Preference;
import androidx.navigation.fragment.NavHostFragment;

import it.welvania.android.subscribercount.R;
import it.welvania.android.subscribercount.ui.menu.MenuFragment;

/**
 * Listener for the preference that directs to a view
 * that displays information about this app.
 *
 * @param fragment The host fragment.
 *
 */
public final class AboutPreferenceListener implements Preference.OnPreferenceClickListener {

    public final MenuFragment fragment;

    public AboutPreferenceListener(MenuFragment fragment) { this.fragment = fragment; }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        // Uses the menu-to-about action id, so it must be taken from the menu fragment's
        // destination.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_menuFragment_to_aboutFragment);
        // True marks the click as handled, so the preference does no default action.
        return true;

    }

}
