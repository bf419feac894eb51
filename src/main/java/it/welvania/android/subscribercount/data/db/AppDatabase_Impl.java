/*
 * Builds the Room database's open helper, change tracker and DAOs for the channels and alerts
 * tables. createOpenHelper wraps ChannelDatabaseCallback in a RoomOpenHelper, which Room calls
 * when the file is created, opened or upgraded. Each DAO is created once, on first request, and
 * then shared. The static helpers hand protected RoomDatabase state to code outside this class.
 */
package it.welvania.android.subscribercount.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.channel.db.AlertDao;
import app.channel.db.AlertDaoImpl;
import app.channel.db.ChannelDao;
import app.channel.db.ChannelDaoImpl;
import app.channel.db.ChannelDatabaseCallback;

import java.util.List;

/**
 * The implementation that Room.databaseBuilder looks up by name, written by hand in the form that Room's
 * compiler gives it; the schema, the identity hash and the migration check are in ChannelDatabaseCallback.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Passed as both the current and the legacy hash; RoomOpenHelper compares it with the hash
     * stored in the file when opening.
     */
    private static final String IDENTITY_HASH = "70c00ee6a7839248219a17634c80d8ee";

    /**
     * Volatile, so a DAO published under the lock is seen fully built by threads that read it
     * without locking.
     */
    private volatile ChannelDao _channelDao;

    private volatile AlertDao _alertDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration,
                new ChannelDatabaseCallback(this, 2), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // Uses the helper factory chosen on the database builder.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only writes to these two tables notify observers such as LiveData queries; a new table
        // must be listed here to be observed.
        return new InvalidationTracker(this, "channels", "alerts");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or neither
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `channels`");
            _db.execSQL("DELETE FROM `alerts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file and VACUUM shrinks it. VACUUM cannot run inside a transaction, so it is skipped
            // when clearAllTables was called from within one still open on this connection.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChannelDao statsDao() {
        // The unlocked check is the fast path, and the second check inside the lock stops two
        // threads from both creating a DAO.
        if (_channelDao == null) {
            synchronized (this) {
                if (_channelDao == null) {
                    _channelDao = new ChannelDaoImpl(this);
                }
            }
        }
        return _channelDao;
    }

    @Override
    public AlertDao alertDao() {
        if (_alertDao == null) {
            synchronized (this) {
                if (_alertDao == null) {
                    _alertDao = new AlertDaoImpl(this);
                }
            }
        }
        return _alertDao;
    }

    /**
     * All six helpers return the same object, mCallbacks itself; it is protected in RoomDatabase
     * and so unreachable from other packages without them.
     */
    public static List<RoomDatabase.Callback> getCallbacksForCreateCheck(AppDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCallbacksForCreateSize(AppDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCallbacksForCreate(AppDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCallbacksForOpenCheck(AppDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCallbacksForOpenSize(AppDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCallbacksForOpen(AppDatabase_Impl db) {
        return db.mCallbacks;
    }

    /**
     * Sets RoomDatabase's protected mDatabase field from outside the class.
     */
    public static void setDatabase(AppDatabase_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    /**
     * Exposes internalInitInvalidationTracker for the open path, which must run it once the
     * database is open.
     */
    public static void initInvalidationTracker(AppDatabase_Impl db, SupportSQLiteDatabase database) {
        db.internalInitInvalidationTracker(database);
    }
}
