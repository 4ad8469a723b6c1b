package co.zenrivel.zenrivel.repositories.persistence

import com.google.android.gms.internal.mlkit_vision_common.G_2
import migration.SchemaMigration
import sqlite.DatabaseConnection

/**
 * 14->15: adds the timeline `artifactTypeInternal` column.
 * 15->16: adds `isMine` + timeline `actorId` columns.
 * 16->17: adds the async-coaching `contentTypeFormat` column.
 *
 * [migrateConnection2] adds the columns and then calls [rebuilder].
 */
class TimelineArtifactMigration(
    val fromVersion: Int,
) : SchemaMigration(
    when (fromVersion) {
        /**
         * fromVersion picks the version pair: 1 is 15->16, 2 is 16->17, and 0 or any other value
         * is 14->15.
         */
        1 -> 15
        2 -> 16
        else -> 14
    },
    when (fromVersion) {
        1 -> 16
        2 -> 17
        else -> 15
    },
) {
    val rebuilder = PendingArtifactCleaner(0x1)

    // The branch must match the constructor's version pair, and rebuilder runs after the columns
    // are added.
    override fun migrateConnection2(connection: DatabaseConnection) {
        when (fromVersion) {
            0 -> {
                G_2.a(connection, "ALTER TABLE `TimelineArtifactEntity` ADD COLUMN `timelineArtifact_artifactTypeInternal` TEXT DEFAULT NULL")
                rebuilder.onPostMigrate(connection)
            }
            1 -> {
                // isMine is NOT NULL, so existing rows need a default, and they all get false.
                // SQLite stores false as 0.
                G_2.a(connection, "ALTER TABLE `TimelineArtifactEntity` ADD COLUMN `isMine` INTEGER NOT NULL DEFAULT false")
                G_2.a(connection, "ALTER TABLE `TimelineArtifactEntity` ADD COLUMN `timelineArtifact_actorId` INTEGER DEFAULT NULL")
                rebuilder.onPostMigrate(connection)
            }
            else -> {
                // This step (16->17) alters IxveTorArtifactEntity, not the timeline table,
                // yet it still runs this class's rebuilder.
                G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `artifactViewData_contentTypeFormat` TEXT DEFAULT NULL")
                rebuilder.onPostMigrate(connection)
            }
        }
    }
}
