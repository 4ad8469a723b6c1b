/*
 * Loads one member's timeline artifacts that have the given read flag, ordered by createdAt in
 * either direction. The booleans are bound as 1 or 0, the mapper's readRows turns the rows into
 * entities, and the statement is closed in finally.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.net.Uri
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.UploadingState
import co.zenrivel.zenrivel.models.Link
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifact
import database.DatabaseConnection
import database.DatabaseStatement
import app.entity.TimelineArtifactEntity
import java.util.Date

internal class TimelineArtifactSelectQuery(
    private val memberId: Int,
    private val read: Boolean,
    private val ascending: Boolean,
    private val mapper: TimelineArtifactDaoImpl
) : (DatabaseConnection) -> List<TimelineArtifactEntity> {
    override fun invoke(connection: DatabaseConnection): List<TimelineArtifactEntity> {
        // With ascending bound as 1, the first CASE gives createdAt and the second gives NULL for
        // every row, so rows sort by createdAt ASC. With 0, the first CASE is constant NULL and
        // the second sorts by createdAt DESC.
        val _sql_0: String = "SELECT * FROM TimelineArtifactEntity WHERE memberId=? AND read=? ORDER BY CASE WHEN ? = 1 THEN createdAt END ASC, CASE WHEN ? = 0 THEN createdAt END DESC"
        val _argRead = if (read) 1 else 0
        val _argAscending = if (ascending) 1 else 0
        val _stmt: DatabaseStatement = connection.prepare(_sql_0)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, memberId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, _argRead.toLong())
            // The ascending flag fills both ORDER BY placeholders
            _argIndex = 3
            _stmt.bindLong(_argIndex, _argAscending.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, _argAscending.toLong())
            // The rows are read while the statement is still open, because finally closes it as
            // soon as readRows returns.
            return mapper.readRows(_stmt)
        } finally {
            _stmt.close()
        }
    }

}
