/*
 * Room update adapter used by AlertDaoImpl.updateAll. For each Alert, the base class binds all six
 * columns plus the channel id again as the WHERE key, then runs the UPDATE.
 */
package app.channel.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.welvania.android.subscribercount.data.model.Alert;

public class AlertUpdateAdapter extends EntityDeletionOrUpdateAdapter<Alert> {
    public final AlertDaoImpl dao;

    public AlertUpdateAdapter(AlertDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint clash throw and undo this statement; inside updateAll's
        // transaction the exception skips setTransactionSuccessful, so the whole batch rolls back.
        return "UPDATE OR ABORT `alerts` SET `channelId` = ?,`channelTitle` = ?,`avatarUrl` = ?,`subscribersGoal` = ?,`subscribers` = ?,`tries` = ? WHERE `channelId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Alert value) {
        if (value.getChannelId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChannelId());
        }
        if (value.getChannelTitle() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getChannelTitle());
        }
        if (value.getAvatarUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getAvatarUrl());
        }
        stmt.bindLong(4, value.getSubscribersGoal());
        stmt.bindLong(5, value.getSubscribers());
        stmt.bindLong(6, value.getTries());
        // Placeholder 7 is the key: only the row whose channelId equals the alert's own id is
        // rewritten, so an alert with no stored row, or a null id, changes nothing.
        if (value.getChannelId() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getChannelId());
        }
    }
}
