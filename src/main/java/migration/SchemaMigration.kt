package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/** A Room migration whose steps run on the connection through [migrateConnection2]. */
abstract class SchemaMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    abstract fun migrateConnection2(connection: SQLiteConnection)

    override fun migrate(connection: SQLiteConnection) = migrateConnection2(connection)
}
