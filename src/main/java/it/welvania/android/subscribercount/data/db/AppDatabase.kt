/*
 * Room database holding the Channel and Alert tables at schema version 2, built lazily as one
 * instance per process. Callers obtain the DAOs from the instance that getDatabase returns, and
 * upgrades from version 1 run through AddChannelOrderMigration.
 */
package it.welvania.android.subscribercount.data.db

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.channel.db.AddChannelOrderMigration
import app.channel.db.AlertDao
import app.channel.db.ChannelDao
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.data.model.Channel

@Database(entities = [Channel::class, Alert::class], version = 2)
abstract class AppDatabase : RoomDatabase() {

    abstract fun statsDao(): ChannelDao

    abstract fun alertDao(): AlertDao

    companion object {
        private val lock = Any()
        private var instance: AppDatabase? = null

        private val migration = AddChannelOrderMigration(1, 2)


        /**
         * Builds the instance on the first call while holding the lock, so concurrent callers
         * share one database. allowMainThreadQueries lets DAO calls run on the UI thread without
         * Room's check throwing.
         */
        fun getDatabase(application: Application): AppDatabase {
            synchronized(lock) {
                if (instance == null) {
                    val builder = Room.databaseBuilder(application,
                        AppDatabase::class.java, "subscribercount.db")
                    builder.allowMainThreadQueries()
                    builder.addMigrations(migration)
                    instance = builder.build()
                }

                return instance!!
            }
        }
    }

}
