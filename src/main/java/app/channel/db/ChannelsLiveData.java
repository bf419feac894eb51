/*
 * Keeps a LiveData of all channels in step with the channels table. ComputableLiveData runs
 * compute() on the executor it was given; compute() registers a ChannelTableObserver on its first
 * run, then maps the query's cursor to Channel objects. When the table changes, the observer calls
 * invalidate(), which schedules another compute() with the same query object. The query is
 * therefore reused across runs and is released only in finalize().
 */
package app.channel.db;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import it.welvania.android.subscribercount.data.model.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ChannelsLiveData extends ComputableLiveData<List<Channel>> {
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery query;
    /**
     * Null until the first compute(); it is kept in a field because the tracker holds it only
     * weakly, so this reference keeps it alive for as long as this object lives.
     */
    public InvalidationTracker.Observer observer;

    /**
     * Returns the RoomSQLiteQuery to its pool once this object is collected; compute() can no
     * longer run on it after that.
     */
    @Override
    public void finalize() {
        query.release();
    }

    public ChannelsLiveData(ChannelDaoImpl dao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs on the query executor, not the caller's thread; the list it returns becomes the
     * LiveData's new value.
     */
    @Override
    protected List<Channel> compute() {
        // Registered once so the list is recomputed whenever the channels table changes
        if (observer == null) {
            observer = new ChannelTableObserver(this, "channels");
            dao.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // The cursor is closed in finally, but the query is kept, because the next invalidation
        // reruns this same query.
        final Cursor _cursor = dao.database.query(query);
        try {
            // Same column mapping as ChannelDaoImpl.getChannelList(); a column missing from the
            // cursor makes getColumnIndexOrThrow throw, and an empty table yields an empty list.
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
                // Non-zero reads as true, the inverse of the adapters' 1 or 0 binding.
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
            // Each run builds a fresh list, so an earlier value handed to observers is never
            // changed afterwards.
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
