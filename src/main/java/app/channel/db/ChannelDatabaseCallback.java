/*
 * Supplies the schema hooks that Room's open helper calls for AppDatabase_Impl: creating and
 * dropping the channels and alerts tables, passing create and open events on to the database's
 * registered callbacks, and checking an existing file against the expected layout. The version
 * given to the constructor is handed to RoomOpenHelper.Delegate. createAllTables() and
 * validateMigration() describe the same two tables twice, once as SQL and once as TableInfo, so a
 * schema change has to be made in both. onOpen() is also where the database handle and the
 * invalidation tracker get attached.
 */
package app.channel.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import it.welvania.android.subscribercount.data.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ChannelDatabaseCallback extends RoomOpenHelper.Delegate {
    /**
     * Handed to AppDatabase_Impl's static accessors in every hook to reach its handle, tracker and
     * callback lists.
     */
    public final AppDatabase_Impl database;

    public ChannelDatabaseCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * IF NOT EXISTS lets these statements run against a file that already has the tables. The
     * column lists here must stay identical to the expected schema in validateMigration(), or it throws.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // channelId is the primary key, so the table keeps one row per channel; description,
        // bannerUrl and avatarUrl are its only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `bannerUrl` TEXT, `avatarUrl` TEXT, `subscribers` INTEGER NOT NULL, `subscriberDifference` INTEGER NOT NULL, `hiddenSubscriberCount` INTEGER NOT NULL, `views` INTEGER NOT NULL, `videos` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        // alerts is also keyed by channelId, so it holds at most one alert per channel; avatarUrl
        // is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`channelId` TEXT NOT NULL, `channelTitle` TEXT NOT NULL, `avatarUrl` TEXT, `subscribersGoal` INTEGER NOT NULL, `subscribers` INTEGER NOT NULL, `tries` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row with the same id, so running this again
        // still leaves a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"70c00ee6a7839248219a17634c80d8ee\")");
    }

    /**
     * Only the two entity tables are dropped and room_master_table stays; IF EXISTS lets this run
     * when a table is already gone.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `alerts`");
    }

    /**
     * Each create callback runs in list order with the same database, the size is read once before
     * the loop, and a null list skips them all.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.getCallbacksForCreateCheck(database) != null) {
            int _size = AppDatabase_Impl.getCallbacksForCreateSize(database).size();
            for (int _i = 0; _i < _size; _i++) {
                AppDatabase_Impl.getCallbacksForCreate(database).get(_i).onCreate(_db);
            }
        }
    }

    /**
     * The handle is stored and the invalidation tracker initialized before any open callback runs,
     * so those callbacks find both in place.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.setDatabase(database, _db);
        AppDatabase_Impl.initInvalidationTracker(database, _db);
        if (AppDatabase_Impl.getCallbacksForOpenCheck(database) != null) {
            int _size = AppDatabase_Impl.getCallbacksForOpenSize(database).size();
            for (int _i = 0; _i < _size; _i++) {
                AppDatabase_Impl.getCallbacksForOpen(database).get(_i).onOpen(_db);
            }
        }
    }

    // Checks that the tables on disk match the expected schema
    @Override
    public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(13);
        // A third argument of true matches NOT NULL in createAllTables(). The last argument is 1 only for
        // channelId, the sole PRIMARY KEY column. Capacity 13 equals the column count.
        _columnsChannels.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1));
        _columnsChannels.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsChannels.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsChannels.put("bannerUrl", new TableInfo.Column("bannerUrl", "TEXT", false, 0));
        _columnsChannels.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0));
        _columnsChannels.put("subscribers", new TableInfo.Column("subscribers", "INTEGER", true, 0));
        _columnsChannels.put("subscriberDifference", new TableInfo.Column("subscriberDifference", "INTEGER", true, 0));
        _columnsChannels.put("hiddenSubscriberCount", new TableInfo.Column("hiddenSubscriberCount", "INTEGER", true, 0));
        _columnsChannels.put("views", new TableInfo.Column("views", "INTEGER", true, 0));
        _columnsChannels.put("videos", new TableInfo.Column("videos", "INTEGER", true, 0));
        _columnsChannels.put("comments", new TableInfo.Column("comments", "INTEGER", true, 0));
        _columnsChannels.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsChannels.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        // Both sets are empty, so a foreign key or index added only in createAllTables() makes the comparison
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        // TableInfo.read builds the same structure from what the file reports for channels, so
        // equals() compares columns, keys and indices one to one.
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
            // Both layouts go into the message so the mismatching column can be read off directly.
            throw new IllegalStateException("Migration didn't properly handle channels(it.welvania.android.subscribercount.data.model.Channel).\n"
                    + " Expected:\n" + _infoChannels + "\n"
                    + " Found:\n" + _existingChannels);
        }
        // The alerts check mirrors the channels one: six columns, channelId the sole primary key
        // at position 1, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(6);
        _columnsAlerts.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1));
        _columnsAlerts.put("channelTitle", new TableInfo.Column("channelTitle", "TEXT", true, 0));
        _columnsAlerts.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0));
        _columnsAlerts.put("subscribersGoal", new TableInfo.Column("subscribersGoal", "INTEGER", true, 0));
        _columnsAlerts.put("subscribers", new TableInfo.Column("subscribers", "INTEGER", true, 0));
        _columnsAlerts.put("tries", new TableInfo.Column("tries", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        final TableInfo _existingAlerts = TableInfo.read(_db, "alerts");
        if (!_infoAlerts.equals(_existingAlerts)) {
            throw new IllegalStateException("Migration didn't properly handle alerts(it.welvania.android.subscribercount.data.model.Alert).\n"
                    + " Expected:\n" + _infoAlerts + "\n"
                    + " Found:\n" + _existingAlerts);
        }
    }
}
