/*
 * Room deletion adapter for alert rows. The base class prepares the DELETE statement, calls bind
 * with each Alert to fill its single placeholder with the channel id, and then executes it.
 */
package app.channel.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.welvania.android.subscribercount.data.model.Alert;

public class AlertDeleteAdapter extends EntityDeletionOrUpdateAdapter<Alert> {
    public final AlertDaoImpl dao;

    public AlertDeleteAdapter(AlertDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `alerts` WHERE `channelId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Alert value) {
        // A null id binds NULL, which "= ?" never matches, so no row is deleted.
        if (value.getChannelId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChannelId());
        }
    }
}
