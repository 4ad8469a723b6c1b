/*
 * Deletes one member's timeline artifacts that have the given read flag, as a function run on a
 * DatabaseConnection. The flag is bound as 1 or 0, the statement is stepped once, and it is closed
 * in finally even if binding or stepping throws.
 */
package co.zenrivel.zenrivel.repositories.persistence

import database.DatabaseConnection
import database.DatabaseStatement

class TimelineArtifactDeleteQuery(
    private val memberId: Int,
    private val read: Boolean
) : (DatabaseConnection) -> Unit {
    override fun invoke(connection: DatabaseConnection) {
        // Rows that are still uploading are kept
        val _sql_0: String = "DELETE FROM TimelineArtifactEntity WHERE memberId=? AND read=? AND uploadingState_conversationId is null"
        val _argRead = if (read) 1 else 0
        val _stmt: DatabaseStatement = connection.prepare(_sql_0)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, memberId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, _argRead.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
