/*
 * Deletes the artifacts of one conversation that match a read flag and have no upload state. It
 * keys on uploadingState_conversationId, which ArtifactInsertAdapter fills for every row that has
 * an upload state.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class DeleteReadArtifactsQuery(
  private val conversationId: Long,
  private val read: Boolean,
) : Function1<SQLiteConnection, Unit> {
  public override operator fun invoke(_connection: SQLiteConnection): Unit {
    // Artifacts with a pending upload are kept.
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM IxveTorArtifactEntity WHERE conversationId=? AND read=? AND uploadingState_conversationId is null")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, conversationId)
      _argIndex = 2
      // true removes read rows; false removes unread ones under the same upload filter.
      _stmt.bindLong(_argIndex, if (read) 1L else 0L)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
