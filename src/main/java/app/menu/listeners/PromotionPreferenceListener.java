package app.menu.listeners;

import androidx.preference.Preference;
import app.core.android.LaunchUrlKt;

import it.welvania.android.subscribercount.ui.menu.MenuFragment;

/**
 * Listener for the preference that opens the promotion page.
 *
 * @param fragment The host fragment.
 *
 */
public final class PromotionPreferenceListener implements Preference.OnPreferenceClickListener {

    public final MenuFragment fragment;

    public PromotionPreferenceListener(MenuFragment fragment) { this.fragment = fragment; }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        // The target page is a fixed string, so changing it needs a code change.
        LaunchUrlKt.launchUrl(fragment, "https://promotion.app.example/");
        // True marks the click as handled.
        return true;

    }

}
