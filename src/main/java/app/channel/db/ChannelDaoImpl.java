package app.channel.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import it.welvania.android.subscribercount.data.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the channels SQL through the adapters built in the constructor. Every write follows the
 * same b(), adapter, l(), d() pattern.
 */
public final class ChannelDaoImpl implements ChannelDao {
    public final b.x.g_2 database;
    public final b.x.c_2<Channel> insertionAdapter;
    public final b.x.b_2<Channel> deleteAdapter;
    public final b.x.b_2<Channel> updateAdapter;
    public final b.x.k_2 deleteAllStatement;

    /**
     * All four adapters share this database, and each gets this DAO as its owner.
     */
    public ChannelDaoImpl(b.x.g_2 database) {
        this.database = database;
        this.insertionAdapter = new ChannelInsertAdapter(this, database);
        this.deleteAdapter = new ChannelDeleteAdapter(this, database);
        this.updateAdapter = new ChannelUpdateAdapter(this, database);
        this.deleteAllStatement = new DeleteAllChannelsStatement(this, database);
    }

    /**
     * Static so ChannelsLiveData can reach the database field.
     */
    public static b.x.g_2 getDatabase(ChannelDaoImpl dao) {
        return dao.database;
    }

    @Override
    public void insert(final Channel channel) {
        // l() is reached only if the adapter call returns normally. d() runs in every case,
        // including after an exception.
        this.database.b();
        try {
            // INSERT OR REPLACE, so a Channel with an existing channelId overwrites that row.
            this.insertionAdapter.a(channel);
            this.database.l();
        } finally {
            this.database.d();
        }
    }

    @Override
    public void insertAll(final Channel... channel) {
        this.database.b();
        try {
            // Uses the update adapter, so only channels already present are changed, each matched
            // by channelId.
            this.updateAdapter.a(channel);
            this.database.l();
        } finally {
            this.database.d();
        }
    }

    @Override
    public void delete(final Channel channel) {
        this.database.b();
        try {
            // Removes at most one row, matched by channelId.
            deleteAdapter.a(channel);
            this.database.l();
        } finally {
            this.database.d();
        }
    }

    @Override
    public LiveData<List<Channel>> getAll() {
        // Rows with equal order values come back in no defined relative order.
        final String _sql = "SELECT * FROM channels ORDER BY `order` ASC";
        final b.x.j_2 _statement = b.x.j_2.a(_sql, 0);
        // The statement is not released here; ChannelsLiveData keeps it and releases it in
        // finalize(). It is handed the executor from database.h() instead of running on the
        // caller.
        return new ChannelsLiveData(this, database.h(), _statement).b();
    }

    @Override
    public List<Channel> getChannelList() {
        final String _sql = "SELECT * FROM channels ORDER BY `order` ASC";
        final b.x.j_2 _statement = b.x.j_2.a(_sql, 0);
        // The query is run and read on the calling thread, unlike getAll().
        final Cursor _cursor = database.a(_statement);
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
                _item = new Channel(_tmpChannelId,_tmpTitle,_tmpDescription,_tmpBannerUrl,_tmpAvatarUrl,_tmpSubscribers,_tmpSubscriberDifference,_tmpHiddenSubscriberCount,_tmpViews,_tmpVideos,_tmpComments,_tmpTimestamp,_tmpOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both happen even if mapping a
            // row throws.
            _cursor.close();
            _statement.c();
        }
    }

    @Override
    public Channel findByChannelId(final String channelId) {
        // channelId is the primary key, so at most one row matches.
        final String _sql = "SELECT * FROM channels WHERE channelId = ?";
        final b.x.j_2 _statement = b.x.j_2.a(_sql, 1);
        if (channelId == null) {
            _statement.a(1);
        } else {
            _statement.a(1, channelId);
        }
        final Cursor _cursor = database.a(_statement);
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
            // Only the first row is read; with no match, the result is null.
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
            _statement.c();
        }
    }
}
