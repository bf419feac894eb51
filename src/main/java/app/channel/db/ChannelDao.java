/*
 * Declares the channel storage operations: single-row insert and delete, batch update by
 * channelId, a live ordered list, a one-shot ordered list, and lookup by id.
 */
package app.channel.db;

import androidx.lifecycle.LiveData;

import it.welvania.android.subscribercount.data.model.Channel;

import java.util.List;

public interface ChannelDao {
    void insert(Channel channel);

    // Updates the given channels, matched by channelId
    void updateAll(Channel... channels);

    void delete(Channel channel);

    LiveData<List<Channel>> getAll();

    List<Channel> getChannelList();

    Channel findByChannelId(String channelId);
}
