/*
 * Schema step, between the versions it is built with, that adds an order column to the channels
 * table.
 */
package app.channel.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class AddChannelOrderMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite refuses to add a NOT NULL column without a default, so rows that already exist
        // get 0.
        database.execSQL("ALTER TABLE 'channels' ADD COLUMN 'order' INTEGER NOT NULL DEFAULT 0")
    }
}
