package co.zenrivel.zenrivel.repositories.persistence

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Deletes every row of the table that [kind] names: 0 session options, 1 timeline artifacts, 2 track assignments, else users. */
class PersistenceClearBlock(@JvmField val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val table = when (kind) {
            0 -> "SessionOptionEntity"
            1 -> "TimelineArtifactEntity"
            2 -> "TrackAssignmentsEntity"
            else -> "UserEntity"
        }
        connection.execSQL("DELETE FROM `$table`")
    }
}
