package app.channel.db;

import it.welvania.android.subscribercount.data.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops, opens and checks the channels and alerts tables. The version passed in goes to
 * the superclass unchanged.
 */
public class ChannelDatabaseCallback extends b.x.i_2.a_2 {
    public final AppDatabase_Impl database;

    public ChannelDatabaseCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * IF NOT EXISTS lets these statements run against a file that already has the tables. The
     * column lists here must stay identical to the expected schema in e(), or e() throws.
     */
    @Override
    public void a(b.A.a.b_2 _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `channels` (`channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `bannerUrl` TEXT, `avatarUrl` TEXT, `subscribers` INTEGER NOT NULL, `subscriberDifference` INTEGER NOT NULL, `hiddenSubscriberCount` INTEGER NOT NULL, `views` INTEGER NOT NULL, `videos` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        _db.b("CREATE TABLE IF NOT EXISTS `alerts` (`channelId` TEXT NOT NULL, `channelTitle` TEXT NOT NULL, `avatarUrl` TEXT, `subscribersGoal` INTEGER NOT NULL, `subscribers` INTEGER NOT NULL, `tries` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table keeps a single row with id 42. INSERT OR REPLACE overwrites that row
        // rather than adding a second one.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"70c00ee6a7839248219a17634c80d8ee\")");
    }

    /**
     * Drops both tables, losing their rows. IF EXISTS lets this succeed when either table is
     * already gone.
     */
    @Override
    public void b(b.A.a.b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `channels`");
        _db.b("DROP TABLE IF EXISTS `alerts`");
    }

    @Override
    public void c(b.A.a.b_2 _db) {
        if (AppDatabase_Impl.getCallbacksForCreateCheck(database) != null) {
            // The size is read once before the loop, so callbacks added while it runs are not
            // called.
            int _size = AppDatabase_Impl.getCallbacksForCreateSize(database).size();
            for (int _i = 0; _i < _size; _i++) {
                ((b.x.g_2.b_2) AppDatabase_Impl.getCallbacksForCreate(database).get(_i)).a(_db);
            }
        }
    }

    @Override
    public void d(b.A.a.b_2 _db) {
        // The handle is stored and the invalidation tracker is set up before any open callback
        // runs. Keep that order.
        AppDatabase_Impl.setDatabase(database, _db);
        AppDatabase_Impl.initInvalidationTracker(database, _db);
        if (AppDatabase_Impl.getCallbacksForOpenCheck(database) != null) {
            int _size = AppDatabase_Impl.getCallbacksForOpenSize(database).size();
            for (int _i = 0; _i < _size; _i++) {
                ((b.x.g_2.b_2) AppDatabase_Impl.getCallbacksForOpen(database).get(_i)).b(_db);
            }
        }
    }

    // Checks that the tables on disk match the expected schema
    @Override
    public void e(b.A.a.b_2 _db) {
        final HashMap<String, b.x.b.b_2.a_2> _columnsChannels = new HashMap<String, b.x.b.b_2.a_2>(13);
        // A third argument of true matches NOT NULL in a(). The last argument is 1 only for
        // channelId, the sole PRIMARY KEY column. Capacity 13 equals the column count.
        _columnsChannels.put("channelId", new b.x.b.b_2.a_2("channelId", "TEXT", true, 1));
        _columnsChannels.put("title", new b.x.b.b_2.a_2("title", "TEXT", true, 0));
        _columnsChannels.put("description", new b.x.b.b_2.a_2("description", "TEXT", false, 0));
        _columnsChannels.put("bannerUrl", new b.x.b.b_2.a_2("bannerUrl", "TEXT", false, 0));
        _columnsChannels.put("avatarUrl", new b.x.b.b_2.a_2("avatarUrl", "TEXT", false, 0));
        _columnsChannels.put("subscribers", new b.x.b.b_2.a_2("subscribers", "INTEGER", true, 0));
        _columnsChannels.put("subscriberDifference", new b.x.b.b_2.a_2("subscriberDifference", "INTEGER", true, 0));
        _columnsChannels.put("hiddenSubscriberCount", new b.x.b.b_2.a_2("hiddenSubscriberCount", "INTEGER", true, 0));
        _columnsChannels.put("views", new b.x.b.b_2.a_2("views", "INTEGER", true, 0));
        _columnsChannels.put("videos", new b.x.b.b_2.a_2("videos", "INTEGER", true, 0));
        _columnsChannels.put("comments", new b.x.b.b_2.a_2("comments", "INTEGER", true, 0));
        _columnsChannels.put("timestamp", new b.x.b.b_2.a_2("timestamp", "INTEGER", true, 0));
        _columnsChannels.put("order", new b.x.b.b_2.a_2("order", "INTEGER", true, 0));
        // Both sets are empty, so a foreign key or index added only in a() makes the comparison
        // fail.
        final HashSet<b.x.b.b_2.b_3> _foreignKeysChannels = new HashSet<b.x.b.b_2.b_3>(0);
        final HashSet<b.x.b.b_2.d_2> _indicesChannels = new HashSet<b.x.b.b_2.d_2>(0);
        final b.x.b.b_2 _infoChannels = new b.x.b.b_2("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final b.x.b.b_2 _existingChannels = b.x.b.b_2.a(_db, "channels");
        // On a mismatch, the message carries both the expected and the found form, which shows
        // which column drifted.
        if (!_infoChannels.equals(_existingChannels)) {
            throw new IllegalStateException("Migration didn't properly handle channels(it.welvania.android.subscribercount.data.model.Channel).\n"
                    + " Expected:\n" + _infoChannels + "\n"
                    + " Found:\n" + _existingChannels);
        }
        // Same rules as channels: six columns, with channelId the only key column.
        final HashMap<String, b.x.b.b_2.a_2> _columnsAlerts = new HashMap<String, b.x.b.b_2.a_2>(6);
        _columnsAlerts.put("channelId", new b.x.b.b_2.a_2("channelId", "TEXT", true, 1));
        _columnsAlerts.put("channelTitle", new b.x.b.b_2.a_2("channelTitle", "TEXT", true, 0));
        _columnsAlerts.put("avatarUrl", new b.x.b.b_2.a_2("avatarUrl", "TEXT", false, 0));
        _columnsAlerts.put("subscribersGoal", new b.x.b.b_2.a_2("subscribersGoal", "INTEGER", true, 0));
        _columnsAlerts.put("subscribers", new b.x.b.b_2.a_2("subscribers", "INTEGER", true, 0));
        _columnsAlerts.put("tries", new b.x.b.b_2.a_2("tries", "INTEGER", true, 0));
        final HashSet<b.x.b.b_2.b_3> _foreignKeysAlerts = new HashSet<b.x.b.b_2.b_3>(0);
        final HashSet<b.x.b.b_2.d_2> _indicesAlerts = new HashSet<b.x.b.b_2.d_2>(0);
        final b.x.b.b_2 _infoAlerts = new b.x.b.b_2("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        final b.x.b.b_2 _existingAlerts = b.x.b.b_2.a(_db, "alerts");
        if (!_infoAlerts.equals(_existingAlerts)) {
            throw new IllegalStateException("Migration didn't properly handle alerts(it.welvania.android.subscribercount.data.model.Alert).\n"
                    + " Expected:\n" + _infoAlerts + "\n"
                    + " Found:\n" + _existingAlerts);
        }
    }
}
