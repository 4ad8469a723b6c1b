/*
 * Each known kind number maps to one table name. The block then deletes all rows of that table.
 * Any unlisted number, such as 18, 19 or 25, falls through to ResourceEntity.
 */
package co.zenrivel.zenrivel.repositories

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Deletes every row of the table that [kind] names. */
class ClearTableBlock(@JvmField val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val table = when (kind) {
            11 -> "ActivityEntity"
            12 -> "IxveTorArtifactEntity"
            13 -> "ChatMessageEntity"
            14 -> "CoachAssignmentsEntity"
            15 -> "CoachEntity"
            16 -> "CoachProfileEntity"
            17 -> "ConversationsEntity"
            20 -> "ExploreResourceEntity"
            21 -> "OrderedResourceEntity"
            24 -> "GrowthFocusAreaSelection"
            26 -> "GrowthFocusAreaEntity"
            27 -> "OrganizationEntity"
            28 -> "PagerRemoteKey"
            else -> "ResourceEntity"
        }
        // The statement has no WHERE clause, so every row goes. The backticks quote a name that
        // always comes from the fixed list above.
        connection.execSQL("DELETE FROM `$table`")
    }
}
