/*
 * Supplies the LiveData behind AlertDaoImpl.getAll. ComputableLiveData runs compute on the given
 * executor while the data is active and marked invalid, then posts the returned list to observers.
 * The first run registers an AlertTableObserver on the alerts table. When Room reports a write to
 * that table, the observer calls invalidate, which schedules another compute. The same pooled
 * query serves every run.
 */
package app.channel.db;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import it.welvania.android.subscribercount.data.model.Alert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class AlertLiveData extends ComputableLiveData<List<Alert>> {
    /**
     * The statement acquired in AlertDaoImpl.getAll, shared by every compute run and by finalize.
     */
    public final RoomSQLiteQuery query;

    public final AlertDaoImpl dao;

    /**
     * Held strongly here because the tracker keeps only a weak reference, so the observer stays
     * registered as long as this object is reachable.
     */
    public InvalidationTracker.Observer observer;

    public AlertLiveData(AlertDaoImpl dao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Releases the query only at finalization, not after each run, because compute() reuses the
        // same query every time.
        query.release();
    }

    @Override
    protected List<Alert> compute() {
        // The observer is created and registered with the invalidation tracker only on the first run; later runs reuse it.
        if (observer == null) {
            observer = new AlertTableObserver(this, "alerts");
            dao.database.getInvalidationTracker().addWeakObserver(observer);
        }
        List<Alert> _result = null;
        Cursor _cursor = dao.database.query(query);
        try {
            final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
            final int _cursorIndexOfChannelTitle = _cursor.getColumnIndexOrThrow("channelTitle");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatarUrl");
            final int _cursorIndexOfSubscribersGoal = _cursor.getColumnIndexOrThrow("subscribersGoal");
            final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
            final int _cursorIndexOfTries = _cursor.getColumnIndexOrThrow("tries");
            // A fresh list is built on each run, so a list already emitted is never changed in
            // place.
            _result = new ArrayList<Alert>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                final String _tmpChannelTitle;
                _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
                final String _tmpAvatarUrl;
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                final int _tmpSubscribersGoal;
                _tmpSubscribersGoal = _cursor.getInt(_cursorIndexOfSubscribersGoal);
                final int _tmpSubscribers;
                _tmpSubscribers = _cursor.getInt(_cursorIndexOfSubscribers);
                final int _tmpTries;
                _tmpTries = _cursor.getInt(_cursorIndexOfTries);
                final Alert _item;
                _item = new Alert(_tmpChannelId,_tmpChannelTitle,_tmpAvatarUrl,_tmpSubscribersGoal,_tmpSubscribers,_tmpTries);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }
}
