/*
 * Room data-access contract for stored alerts: an observable read and a direct read of all rows, a
 * lookup by channel id, and the three kinds of write.
 */
package app.channel.db;

import androidx.lifecycle.LiveData;

import it.welvania.android.subscribercount.data.model.Alert;

import java.util.List;

public interface AlertDao {
    LiveData<List<Alert>> getAll();

    List<Alert> loadAll();

    Alert findByChannelId(String channelId);

    void delete(Alert alert);

    void insert(Alert alert);

    void updateAll(Alert... alerts);
}
