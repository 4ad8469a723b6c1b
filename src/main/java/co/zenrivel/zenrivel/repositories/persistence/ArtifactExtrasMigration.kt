/*
 * Adds nullable artifact columns for one schema step chosen by fromVersion, while the start and
 * end versions go to SchemaMigration separately. Only migrateConnection2 holds logic, and it
 * passes each ALTER TABLE text to G_2.a.
 */
package co.zenrivel.zenrivel.repositories.persistence

import com.google.android.gms.internal.mlkit_vision_common.G_2
import migration.SchemaMigration
import sqlite.DatabaseConnection

/**
 * Adds artifact columns selected by [fromVersion]: 0 the timeline thumbnail text,
 * 1 the xrays column, otherwise the two context question columns.
 */
class ArtifactExtrasMigration(
    startVersion: Int,
    endVersion: Int,
    val fromVersion: Int,
) : SchemaMigration(startVersion, endVersion) {

    override fun migrateConnection2(connection: DatabaseConnection) {
        // fromVersion is never checked against startVersion or endVersion, so the caller must pair
        // them; any value besides 0 and 1, such as 5 or -1, takes the else branch.
        when (fromVersion) {
            0 -> G_2.a(connection, "ALTER TABLE `TimelineArtifactEntity` ADD COLUMN `timelineArtifact_thumbnailText` TEXT DEFAULT NULL")
            1 -> G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `artifactViewData_xrays` TEXT DEFAULT NULL")
            else -> {
                // SQLite adds one column per ALTER TABLE statement, so the two context question
                // columns need two calls; both are nullable with DEFAULT NULL, so existing rows
                // read NULL.
                G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `uploadingState_file_contextQuestion` TEXT DEFAULT NULL")
                G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `artifactViewData_contextQuestion` TEXT DEFAULT NULL")
            }
        }
    }
}
