/*
 * Forwards invalidation of the watched tables to ChannelsLiveData.invalidate(), which recomputes
 * the list; the set of changed table names is ignored.
 */
package app.channel.db;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class ChannelTableObserver extends InvalidationTracker.Observer {
    public final ChannelsLiveData liveData;

    public ChannelTableObserver(ChannelsLiveData liveData, String singleTableName, String...moreTables) {
        super(singleTableName, moreTables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        liveData.invalidate();
    }
}
