package app.channel.db

import b.A.a.b_2
import b.x.a.a_2

class AddChannelOrderMigration(
    startVersion: Int,
    endVersion: Int
) : a_2(startVersion, endVersion) {
    override fun a(database: b_2) {
        // SQLite only adds a NOT NULL column if it has a non-null default. Existing rows get order
        // 0.
        val statement = "ALTER TABLE 'channels' ADD COLUMN 'order' INTEGER NOT NULL DEFAULT 0"
        database.b(statement)
    }
}
