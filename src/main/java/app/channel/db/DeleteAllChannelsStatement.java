/*
 * Holds a reusable DELETE with no WHERE clause, so each execution removes every row from channels;
 * the dao field is only stored.
 */
package app.channel.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteAllChannelsStatement extends SharedSQLiteStatement {
    public final ChannelDaoImpl dao;

    public DeleteAllChannelsStatement(ChannelDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM channels";
    }
}
