/*
 * Reusable Room statement that deletes every row of the channels table, not the alerts table, each
 * time it is acquired and executed.
 */
package app.channel.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class ChannelsDeleteAdapter extends SharedSQLiteStatement {
    public final AlertDaoImpl dao;

    public ChannelsDeleteAdapter(AlertDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM channels";
    }
}
