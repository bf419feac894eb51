/*
 * Implements the channel operations on a RoomDatabase by pairing each write with an adapter built
 * once in the constructor, and each read with an SQL string acquired as a RoomSQLiteQuery. insert,
 * updateAll and delete each run their adapter inside their own transaction. getChannelList and
 * findByChannelId map a cursor on the calling thread, while getAll hands its query to
 * ChannelsLiveData, which reruns it on the query executor whenever the channels table is
 * invalidated. The cursor-to-Channel mapping is written out in both readers here and again in
 * ChannelsLiveData, so a column change must be applied to all three and to the adapters' bind
 * methods.
 */
package app.channel.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import it.welvania.android.subscribercount.data.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the channels SQL through the adapters built in the constructor. Every write follows the
 * same beginTransaction(), adapter, setTransactionSuccessful(), endTransaction() pattern.
 */
public final class ChannelDaoImpl implements ChannelDao {
    /**
     * ChannelsLiveData reaches this through its dao field to run its query and to register its
     * invalidation observer.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Channel> insertionAdapter;
    /**
     * This and updateAdapter both pick the row by channelId alone; they differ only in their SQL
     * and in how many values they bind.
     */
    public final EntityDeletionOrUpdateAdapter<Channel> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<Channel> updateAdapter;
    /**
     * Its DELETE has no WHERE clause, so executing it empties the channels table.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Each adapter is created once here and then reused by every call to the method that owns it.
     */
    public ChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ChannelInsertAdapter(this, database);
        this.deleteAdapter = new ChannelDeleteAdapter(this, database);
        this.updateAdapter = new ChannelUpdateAdapter(this, database);
        this.deleteAllStatement = new DeleteAllChannelsStatement(this, database);
    }

    /**
     * INSERT OR REPLACE means an existing channelId is overwritten rather than rejected; inserting
     * a Channel whose id is already stored but whose title is new leaves one row carrying the new
     * title.
     */
    @Override
    public void insert(final Channel channel) {
        // setTransactionSuccessful() is reached only if the adapter call returns normally. endTransaction() runs in every case,
        // including after an exception.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(channel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * handleMultiple binds and runs the UPDATE once per element inside this one transaction, so if
     * any of them throws, endTransaction() without setTransactionSuccessful() rolls back the
     * earlier ones too. A channel whose id matches no row changes nothing and raises no error, an
     * empty array leaves the table as it was, and the affected-row count handleMultiple returns is
     * dropped.
     */
    @Override
    public void updateAll(final Channel... channels) {
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(channels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Only channelId is read from the argument, so at most one row goes; a channel not in the
     * table leaves it unchanged.
     */
    @Override
    public void delete(final Channel channel) {
        this.database.beginTransaction();
        try {
            deleteAdapter.handle(channel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rows come back sorted by the order column, smallest first; order is backquoted because it is
     * an SQL keyword.
     */
    @Override
    public LiveData<List<Channel>> getAll() {
        final String _sql = "SELECT * FROM channels ORDER BY `order` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement is not released here; ChannelsLiveData keeps it and releases it in
        // finalize(). It is handed the executor from database.getQueryExecutor() instead of running on the
        // caller.
        return new ChannelsLiveData(this, database.getQueryExecutor(), _statement).getLiveData();
    }

    /**
     * Runs synchronously on the calling thread and returns a new list in the same order as
     * getAll(); an empty table yields an empty list, never null.
     */
    @Override
    public List<Channel> getChannelList() {
        final String _sql = "SELECT * FROM channels ORDER BY `order` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are resolved once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if a name is missing, which ties these names to the schema
            // written in ChannelDatabaseCallback.
            final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBannerUrl = _cursor.getColumnIndexOrThrow("bannerUrl");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatarUrl");
            final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
            final int _cursorIndexOfSubscriberDifference = _cursor.getColumnIndexOrThrow("subscriberDifference");
            final int _cursorIndexOfHiddenSubscriberCount = _cursor.getColumnIndexOrThrow("hiddenSubscriberCount");
            final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfVideos = _cursor.getColumnIndexOrThrow("videos");
            final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            // getCount() presizes the list to the exact number of rows.
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Channel _item;
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpBannerUrl;
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                final String _tmpAvatarUrl;
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                final int _tmpSubscribers;
                _tmpSubscribers = _cursor.getInt(_cursorIndexOfSubscribers);
                final int _tmpSubscriberDifference;
                _tmpSubscriberDifference = _cursor.getInt(_cursorIndexOfSubscriberDifference);
                final boolean _tmpHiddenSubscriberCount;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHiddenSubscriberCount);
                // The column holds an INTEGER; any non-zero value reads as true, which matches the
                // 1 or 0 the insert and update adapters bind.
                _tmpHiddenSubscriberCount = _tmp != 0;
                final long _tmpViews;
                _tmpViews = _cursor.getLong(_cursorIndexOfViews);
                final int _tmpVideos;
                _tmpVideos = _cursor.getInt(_cursorIndexOfVideos);
                final int _tmpComments;
                _tmpComments = _cursor.getInt(_cursorIndexOfComments);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                // The Channel constructor is positional, so swapping two String or int arguments
                // here would still compile but put data in the wrong fields.
                _item = new Channel(_tmpChannelId,_tmpTitle,_tmpDescription,_tmpBannerUrl,_tmpAvatarUrl,_tmpSubscribers,_tmpSubscriberDifference,_tmpHiddenSubscriberCount,_tmpViews,_tmpVideos,_tmpComments,_tmpTimestamp,_tmpOrder);
                _result.add(_item);
            }
            // Rows are already ordered by the query's ORDER BY, so the list needs no sort.
            return _result;
        } finally {
            // The cursor is closed and the statement returned to RoomSQLiteQuery's pool even when
            // mapping throws, so _statement is unusable after this method.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the matching row or null; channelId is the primary key, so at most one row can
     * match.
     */
    @Override
    public Channel findByChannelId(final String channelId) {
        final String _sql = "SELECT * FROM channels WHERE channelId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds SQL NULL, and channelId = NULL is never true in SQL, so a null argument
        // always returns null.
        if (channelId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, channelId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfBannerUrl = _cursor.getColumnIndexOrThrow("bannerUrl");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatarUrl");
            final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
            final int _cursorIndexOfSubscriberDifference = _cursor.getColumnIndexOrThrow("subscriberDifference");
            final int _cursorIndexOfHiddenSubscriberCount = _cursor.getColumnIndexOrThrow("hiddenSubscriberCount");
            final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfVideos = _cursor.getColumnIndexOrThrow("videos");
            final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final Channel _result;
            // moveToFirst() is false on an empty result, which selects the null branch below.
            if (_cursor.moveToFirst()) {
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpBannerUrl;
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                final String _tmpAvatarUrl;
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                final int _tmpSubscribers;
                _tmpSubscribers = _cursor.getInt(_cursorIndexOfSubscribers);
                final int _tmpSubscriberDifference;
                _tmpSubscriberDifference = _cursor.getInt(_cursorIndexOfSubscriberDifference);
                final boolean _tmpHiddenSubscriberCount;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHiddenSubscriberCount);
                _tmpHiddenSubscriberCount = _tmp != 0;
                final long _tmpViews;
                _tmpViews = _cursor.getLong(_cursorIndexOfViews);
                final int _tmpVideos;
                _tmpVideos = _cursor.getInt(_cursorIndexOfVideos);
                final int _tmpComments;
                _tmpComments = _cursor.getInt(_cursorIndexOfComments);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _result = new Channel(_tmpChannelId,_tmpTitle,_tmpDescription,_tmpBannerUrl,_tmpAvatarUrl,_tmpSubscribers,_tmpSubscriberDifference,_tmpHiddenSubscriberCount,_tmpViews,_tmpVideos,_tmpComments,_tmpTimestamp,_tmpOrder);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
