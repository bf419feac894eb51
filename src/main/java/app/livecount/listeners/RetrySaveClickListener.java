package app.livecount.listeners;

import android.view.MenuItem;
import android.view.View;

import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment;

/**
 * Forwards a click to the fragment together with the menu item.
 */
public final class MenuItemClickListener implements View.OnClickListener {

    public final LiveCounterFragment fragment;

    public final MenuItem menuItem;

    public MenuItemClickListener(LiveCounterFragment fragment, MenuItem menuItem) {

        this.fragment = fragment;
        this.menuItem = menuItem;

    }

    @Override
    public final void onClick(View view) {
        // Hands both to the fragment's static save handler; the menu item is the one fixed when
        // this listener was built.
        LiveCounterFragment.onSaveRequested(fragment, menuItem);
    }

}
