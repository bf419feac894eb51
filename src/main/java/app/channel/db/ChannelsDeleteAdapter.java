package app.channel.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class ChannelsDeleteAdapter extends SharedSQLiteStatement {
    public final AlertDaoImpl database;

    public ChannelsDeleteAdapter(AlertDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Targets channels, not alerts, and takes no arguments, so it clears every row of that
        // table.
        return "DELETE FROM channels";
    }
}
