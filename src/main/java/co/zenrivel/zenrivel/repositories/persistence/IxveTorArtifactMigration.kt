/*
 * Adds nullable columns to IxveTorArtifactEntity for one schema step and then runs a
 * PendingArtifactCleaner on the same connection. fromVersion alone picks both the version pair
 * passed to SchemaMigration and the columns to add, so each instance covers exactly one step.
 */
package co.zenrivel.zenrivel.repositories.persistence

import com.google.android.gms.internal.mlkit_vision_common.G_2
import migration.SchemaMigration
import sqlite.DatabaseConnection

/**
 * The async-coaching-artifact migrations.
 *
 * Each of these upgrades (13->14, 17->18, 6->7 and 7->8) adds one or two nullable columns
 * to `IxveTorArtifactEntity` and then hands the rest of the work to [rebuilder].
 */
class IxveTorArtifactMigration(
    val fromVersion: Int,
) : SchemaMigration(
    when (fromVersion) {
        /**
         * fromVersion 0 maps to 13->14, 1 to 17->18, 2 to 6->7 and 3 to 7->8; for example,
         * fromVersion 2 yields SchemaMigration(6, 7) and adds the role column.
         */
        1 -> 17
        2 -> 6
        3 -> 7
        else -> 13
    },
    when (fromVersion) {
        1 -> 18
        2 -> 7
        3 -> 8
        else -> 14
    },
) {
    // This is built once per migration instance with argument 0x0 and is shared by every branch
    // below.
    val rebuilder = PendingArtifactCleaner(0x0)

    override fun migrateConnection2(connection: DatabaseConnection) {
        // In every branch the ALTER TABLE calls come first and the rebuilder comes last, so the
        // rebuilder always runs on a connection that has already received that step's column
        // additions.
        when (fromVersion) {
            0 -> {
                G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `artifactViewData_bodyText` TEXT DEFAULT NULL")
                G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `artifactViewData_senderName` TEXT DEFAULT NULL")
                rebuilder.onPostMigrate(connection)
            }
            1 -> {
                // readByRecipient is a nullable INTEGER with DEFAULT NULL, so rows that existed
                // before this step hold NULL rather than 0.
                G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `artifactViewData_readByRecipient` INTEGER DEFAULT NULL")
                rebuilder.onPostMigrate(connection)
            }
            2 -> {
                G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `artifactViewData_role` TEXT DEFAULT NULL")
                rebuilder.onPostMigrate(connection)
            }
            else -> {
                G_2.a(connection, "ALTER TABLE `IxveTorArtifactEntity` ADD COLUMN `artifactViewData_senderRole` TEXT DEFAULT NULL")
                rebuilder.onPostMigrate(connection)
            }
        }
    }
}
