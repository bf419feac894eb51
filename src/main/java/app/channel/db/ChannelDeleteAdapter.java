/*
 * Binds a Channel's channelId into a DELETE on channels; ChannelDaoImpl.delete() runs it inside a
 * transaction, and no other field is read.
 */
package app.channel.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.welvania.android.subscribercount.data.model.Channel;

public class ChannelDeleteAdapter extends EntityDeletionOrUpdateAdapter<Channel> {
    public final ChannelDaoImpl dao;

    public ChannelDeleteAdapter(ChannelDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `channels` WHERE `channelId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Channel value) {
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (value.getChannelId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChannelId());
        }
    }
}
