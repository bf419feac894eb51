/*
 * Maps each Channel field to one of the thirteen placeholders of an INSERT OR REPLACE on channels
 * for ChannelDaoImpl.insert(). The column order in createQuery() and the 1-based indices in bind()
 * must agree one to one, or values land in the wrong columns.
 */
package app.channel.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.welvania.android.subscribercount.data.model.Channel;

public class ChannelInsertAdapter extends EntityInsertionAdapter<Channel> {
    public final ChannelDaoImpl dao;

    public ChannelInsertAdapter(ChannelDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR REPLACE turns a clash on the channelId primary key into replacement of the stored
        // row.
        return "INSERT OR REPLACE INTO `channels`(`channelId`,`title`,`description`,`bannerUrl`,`avatarUrl`,`subscribers`,`subscriberDifference`,`hiddenSubscriberCount`,`views`,`videos`,`comments`,`timestamp`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Channel value) {
        // Absent strings bind SQL NULL; description, bannerUrl and avatarUrl accept it, while
        // channelId and title are declared NOT NULL in the schema.
        if (value.getChannelId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChannelId());
        }
        if (value.getTitle() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getDescription());
        }
        if (value.getBannerUrl() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getAvatarUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getAvatarUrl());
        }
        stmt.bindLong(6, value.getSubscribers());
        stmt.bindLong(7, value.getSubscriberDifference());
        final int _tmp;
        // The boolean is stored as 1 or 0; a hidden count binds 1 at position 8, which the readers
        // turn back into true because it is non-zero.
        _tmp = value.getHiddenSubscriberCount() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getViews());
        stmt.bindLong(10, value.getVideos());
        stmt.bindLong(11, value.getComments());
        stmt.bindLong(12, value.getTimestamp());
        stmt.bindLong(13, value.getOrder());
    }
}
