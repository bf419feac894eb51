package app.channel.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import it.welvania.android.subscribercount.data.model.Alert;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AlertDaoImpl implements AlertDao {
    public final b.x.g_2 database;

    public final b.x.c_2 insertAdapter;

    public final b.x.b_2 deleteAdapter;

    public final b.x.b_2 updateAdapter;

    public final b.x.k_2 channelsDeleteAdapter;

    /**
     * Adapters are built once and reused; each one holds this DAO and the same database.
     */
    public AlertDaoImpl(b.x.g_2 database) {
        this.database = database;
        this.insertAdapter = new AlertInsertAdapter(this, database);
        this.deleteAdapter = new AlertDeleteAdapter(this, database);
        this.updateAdapter = new AlertUpdateAdapter(this, database);
        this.channelsDeleteAdapter = new ChannelsDeleteAdapter(this, database);
    }

    /**
     * Static accessor that AlertLiveData uses to reach the database field.
     */
    public static b.x.g_2 getDatabase(AlertDaoImpl dao) {
        return dao.database;
    }

    @Override
    public void insert(Alert alert) {
        // l is reached only when the adapter call returns normally, while d runs on every path,
        // including when the write throws.
        database.b();
        try {
            insertAdapter.a(alert);
            database.l();
        } finally {
            database.d();
        }
    }

    @Override
    public LiveData<List<Alert>> getAll() {
        final b.x.j_2 _statement = b.x.j_2.a("SELECT * FROM alerts", 0);
        // Unlike loadAll, the statement is not released here. The live data keeps it and calls c
        // on it only at finalization.
        return new AlertLiveData(this, database.h(), _statement).b();
    }

    @Override
    public void delete(Alert alert) {
        // Same b, l, d bracket as insert.
        database.b();
        try {
            deleteAdapter.a(alert);
            database.l();
        } finally {
            database.d();
        }
    }

    @Override
    public void updateAll(Alert... alerts) {
        // All alerts share one b-to-d bracket rather than one bracket per alert.
        database.b();
        try {
            updateAdapter.a(alerts);
            database.l();
        } finally {
            database.d();
        }
    }

    @Override
    public List<Alert> loadAll() {
        final b.x.j_2 _statement = b.x.j_2.a("SELECT * FROM alerts", 0);
        final Cursor _cursor = database.a(_statement);
        try {
            final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
            final int _cursorIndexOfChannelTitle = _cursor.getColumnIndexOrThrow("channelTitle");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatarUrl");
            final int _cursorIndexOfSubscribersGoal = _cursor.getColumnIndexOrThrow("subscribersGoal");
            final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
            final int _cursorIndexOfTries = _cursor.getColumnIndexOrThrow("tries");
            // An empty table gives an empty list, not null.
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
                _item = new Alert(_tmpChannelId,_tmpChannelTitle,_tmpAvatarUrl,_tmpSubscribersGoal,_tmpSubscribers,_tmpTries);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // c is called on the statement after the cursor is closed, on every path, because this
            // statement is not reused.
            _statement.c();
        }
    }

    @Override
    public Alert findByChannelId(String channelId) {
        final b.x.j_2 _statement = b.x.j_2.a("SELECT * FROM alerts WHERE channelId = ?", 1);
        int _argIndex = 1;
        // A null channelId binds NULL, and "= NULL" never matches, so the method then always
        // returns null.
        if (channelId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, channelId);
        }
        final Cursor _cursor = database.a(_statement);
        try {
            final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
            final int _cursorIndexOfChannelTitle = _cursor.getColumnIndexOrThrow("channelTitle");
            final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("avatarUrl");
            final int _cursorIndexOfSubscribersGoal = _cursor.getColumnIndexOrThrow("subscribersGoal");
            final int _cursorIndexOfSubscribers = _cursor.getColumnIndexOrThrow("subscribers");
            final int _cursorIndexOfTries = _cursor.getColumnIndexOrThrow("tries");
            final Alert _result;
            // Only the first row is read; any further matches are ignored.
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
            _statement.c();
        }
    }
}
