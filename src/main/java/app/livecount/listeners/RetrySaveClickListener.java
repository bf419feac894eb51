/*
 * Holds the fragment and menu item given at construction, and calls saveChannel with them on every
 * click of the view it is set on.
 */
package app.livecount.listeners;

import android.view.MenuItem;
import android.view.View;

import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment;

/**
 * The retry action of a failed save: saves the channel again with the same menu item.
 */
public final class RetrySaveClickListener implements View.OnClickListener {

    public final LiveCounterFragment fragment;

    public final MenuItem menuItem;

    /**
     * Both arguments are stored as given, with no null check.
     */
    public RetrySaveClickListener(LiveCounterFragment fragment, MenuItem menuItem) {

        this.fragment = fragment;
        this.menuItem = menuItem;

    }

    @Override
    public final void onClick(View view) {
        // Saves again with the menu item fixed when this listener was built.
        fragment.saveChannel(menuItem);
    }

}
