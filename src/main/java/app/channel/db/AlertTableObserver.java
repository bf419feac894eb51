package app.channel.db;

import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * The set of changed tables is ignored; any notification refreshes the owner.
 */
public class AlertTableObserver extends InvalidationTracker.Observer {
    public final AlertLiveData owner;

    public AlertTableObserver(AlertLiveData owner, String first, String... rest) {
        super(first, rest);
        this.owner = owner;
    }

    // Invalidates the live data so the query runs again after the table changed.
    @Override
    public void onInvalidated(Set<String> tables) {
        owner.invalidate();
    }
}
