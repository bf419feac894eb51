/*
 * Carries one query from the moment it was typed and, when its timer fires, posts it as a
 * submitted SearchEvent on the default EventBus.
 */
package app.ui;

import app.events.SearchEvent;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Timer task that posts a search event for the typed query.
 */
public final class SearchQueryTask extends TimerTask {
    /**
     * Fixed at construction, so the task posts the text as it was when scheduled, even if the user
     * has typed since.
     */
    public final String searchQuery;

    @Override
    public void run() {

        // Runs on the Timer's thread, not the main thread, so the event is posted from there.
        EventBus.getDefault().post(new SearchEvent(this.searchQuery, true));
    }

    public SearchQueryTask(String searchQuery) {

        this.searchQuery = searchQuery;
    }
}
