/*
 * Room insertion adapter for alerts. AlertDaoImpl.insert hands it an Alert, and the base class
 * prepares the statement from createQuery and calls bind to fill its six placeholders before
 * executing.
 */
package app.channel.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.welvania.android.subscribercount.data.model.Alert;

public class AlertInsertAdapter extends EntityInsertionAdapter<Alert> {
    public final AlertDaoImpl dao;

    public AlertInsertAdapter(AlertDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR REPLACE removes any row that clashes on a unique key and writes this one instead, so
        // inserting an existing alert acts as an overwrite.
        return "INSERT OR REPLACE INTO `alerts`(`channelId`,`channelTitle`,`avatarUrl`,`subscribersGoal`,`subscribers`,`tries`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Alert value) {
        // Placeholders are 1-based and follow the column list order; nullable strings bind NULL
        // explicitly, and the three int counts are widened to long.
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
    }
}
