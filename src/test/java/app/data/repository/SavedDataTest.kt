/*
 * Exercises the two repositories on a new database for each test, since setUp forgets the one an
 * earlier test opened. One test writes channels and alerts out of order and reads them back; the
 * other writes a version-one database file by hand and opens it through ChannelRepository, so the
 * migration to the current schema runs on it.
 */
package app.data.repository

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import it.welvania.android.subscribercount.forgetDatabase
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.data.model.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedDataTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = forgetDatabase()

    @Test
    fun channelsAndAlertsAreStoredInOrder() {
        val channels = ChannelRepository(app)
        // Inserted as b, a, c with orders 1, 0, 2; reading back follows order, not insertion.
        channels.insertChannel(Channel("b", "Second", order = 1))
        channels.insertChannel(Channel("a", "First", order = 0))
        channels.insertChannel(Channel("c", "Third", order = 2))
        // saveChannel overwrites the existing row for c, here with 42 subscribers.
        channels.saveChannel(Channel("c", "Third", subscribers = 42, order = 2))
        channels.removeChannelById("b")

        // After b is removed the list is a (order 0), then c (order 2).
        assertEquals(listOf("a", "c"), channels.getChannels().map { it.channelId })
        assertEquals(42, channels.getChannelById("c")!!.subscribers)
        assertNull(channels.getChannelById("b"))

        val alerts = AlertRepository(app)
        alerts.insertAlert(Alert("a", "First", null, 1000, 10, 0))
        // The same id with count 20 and tries 1 replaces the stored count of 10.
        alerts.saveAlert(Alert("a", "First", null, 1000, 20, 1))
        assertEquals(20, alerts.getAlertById("a")!!.subscribers)
        assertNull(alerts.getAlertById("c"))
        alerts.deleteAlert(alerts.getAlertById("a")!!)
        assertEquals(emptyList<Alert>(), alerts.getAlerts())
    }

    @Test
    fun versionOneFileIsMigrated() {
        val file = app.getDatabasePath("subscribercount.db")
        // The databases folder may not exist yet, and SQLite cannot create a file in a missing
        // folder.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `channels` (`channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `bannerUrl` TEXT, `avatarUrl` TEXT, `subscribers` INTEGER NOT NULL, `subscriberDifference` INTEGER NOT NULL, `hiddenSubscriberCount` INTEGER NOT NULL, `views` INTEGER NOT NULL, `videos` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`channelId`))")
            db.execSQL("CREATE TABLE `alerts` (`channelId` TEXT NOT NULL, `channelTitle` TEXT NOT NULL, `avatarUrl` TEXT, `subscribersGoal` INTEGER NOT NULL, `subscribers` INTEGER NOT NULL, `tries` INTEGER NOT NULL, PRIMARY KEY(`channelId`))")
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table VALUES (42, 'version-one')")
            // Values follow the column order above: id 'old', its title, three null URLs, 500
            // subscribers, then zeros for the remaining counters and the timestamp.
            db.execSQL("INSERT INTO channels VALUES ('old', 'Old channel', NULL, NULL, NULL, 500, 0, 0, 0, 0, 0, 0)")
            // Version 1 makes the opening code migrate this file instead of creating a new one.
            db.version = 1
        }

        val channel = ChannelRepository(app).getChannelById("old")!!
        assertEquals(500, channel.subscribers)
        // order did not exist in version one, so the migrated row reads 0.
        assertEquals(0, channel.order)
    }
}
