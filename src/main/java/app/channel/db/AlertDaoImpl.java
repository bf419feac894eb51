/*
 * Implements the alert data access on a Room database. Writes go through adapter objects built
 * once in the constructor, and each write call runs inside its own transaction. Reads acquire a
 * pooled query, walk the cursor and build each Alert column by column. getAll instead hands its
 * query to AlertLiveData, which reruns it on the database's query executor whenever the alerts
 * table is invalidated. Every adapter keeps a reference back to this object and shares its
 * database.
 */
package app.channel.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import it.welvania.android.subscribercount.data.model.Alert;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AlertDaoImpl implements AlertDao {
    /**
     * Read by AlertLiveData, which runs its query against this database and registers its table
     * observer on this database's invalidation tracker.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertAdapter;

    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public final SharedSQLiteStatement channelsDeleteAdapter;

    /**
     * The adapters compile their SQL on first acquire and then reuse it, so building them here
     * does no database work.
     */
    public AlertDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new AlertInsertAdapter(this, database);
        this.deleteAdapter = new AlertDeleteAdapter(this, database);
        this.updateAdapter = new AlertUpdateAdapter(this, database);
        this.channelsDeleteAdapter = new ChannelsDeleteAdapter(this, database);
    }

    @Override
    public void insert(Alert alert) {
        // setTransactionSuccessful is reached only when the adapter call returns normally, while endTransaction runs on every path,
        // including when the write throws.
        database.beginTransaction();
        try {
            // Runs AlertInsertAdapter's INSERT OR REPLACE, so an alert that clashes with a stored
            // row overwrites that row instead of failing.
            insertAdapter.insert(alert);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Alert>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alerts", 0);
        // Unlike loadAll, the statement is not released here. The live data keeps it and releases it
        // only at finalization.
        return new AlertLiveData(this, database.getQueryExecutor(), _statement).getLiveData();
    }

    @Override
    public void delete(Alert alert) {
        // Same transaction bracket as insert.
        database.beginTransaction();
        try {
            // Deletion matches on channelId alone and ignores the other fields of the passed
            // alert; an id with no row deletes nothing and raises no error.
            deleteAdapter.handle(alert);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(Alert... alerts) {
        // All alerts share one transaction rather than one bracket per alert.
        database.beginTransaction();
        try {
            // Each alert is bound and executed in turn; an empty array leaves the table unchanged
            // and commits an empty transaction.
            updateAdapter.handleMultiple(alerts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Alert> loadAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alerts", 0);
        // Runs on the calling thread; Room rejects this on the main thread unless main-thread
        // queries were allowed when the database was built.
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
            final int _cursorIndexOfChannelTitle = _cursor.getColumnIndexOrThrow("channelTitle");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatarUrl");
            final int _cursorIndexOfSubscribersGoal = _cursor.getColumnIndexOrThrow("subscribersGoal");
            final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
            final int _cursorIndexOfTries = _cursor.getColumnIndexOrThrow("tries");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Alert _item;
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
                // Argument order must match the Alert constructor: id, title, avatar URL, goal,
                // subscribers, tries.
                _item = new Alert(_tmpChannelId,_tmpChannelTitle,_tmpAvatarUrl,_tmpSubscribersGoal,_tmpSubscribers,_tmpTries);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor is closed, on every path, because this
            // statement is not reused.
            _statement.release();
        }
    }

    @Override
    public Alert findByChannelId(String channelId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alerts WHERE channelId = ?", 1);
        int _argIndex = 1;
        // A null id is bound as NULL, and since "= NULL" is never true in SQL,
        // findByChannelId(null) always returns null.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
            final int _cursorIndexOfChannelTitle = _cursor.getColumnIndexOrThrow("channelTitle");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatarUrl");
            final int _cursorIndexOfSubscribersGoal = _cursor.getColumnIndexOrThrow("subscribersGoal");
            final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
            final int _cursorIndexOfTries = _cursor.getColumnIndexOrThrow("tries");
            final Alert _result;
            // Only the first row is read; when nothing matches, the method returns null, so
            // callers must check for it.
            if(_cursor.moveToFirst()) {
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
                _result = new Alert(_tmpChannelId,_tmpChannelTitle,_tmpAvatarUrl,_tmpSubscribersGoal,_tmpSubscribers,_tmpTries);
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
