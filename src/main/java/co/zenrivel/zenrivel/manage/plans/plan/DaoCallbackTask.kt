/*
 * Runs one DAO operation on a given SQLite connection. Kinds 10–12, 14, 16, 18, 19, 21, 23 and 25
 * hand captured to the insert adapter of the DAO in owner. Kind 13 reads, edits and rewrites the
 * coach assignments row. Kinds 15, 17, 22 and 24 go through readByUrl, which decodes a JSON column
 * with the shared Gson. Every other kind inserts captured as a list through the timeline artifact
 * DAO.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import androidx.sqlite.SQLiteConnection
import app.entity.CoachAssignmentList
import app.entity.CoachEntity
import app.entity.CoachProfileEntity
import app.entity.OrganizationEntity
import app.entity.ResourceEntity
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.CoachProfile
import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.repositories.persistence.ArtifactDaoImpl
import co.zenrivel.zenrivel.repositories.persistence.ChatMessageDao
import co.zenrivel.zenrivel.repositories.persistence.CoachAssignmentsDao
import co.zenrivel.zenrivel.repositories.persistence.CoachDao
import co.zenrivel.zenrivel.repositories.persistence.CoachProfileDao
import co.zenrivel.zenrivel.repositories.persistence.ConversationDao
import co.zenrivel.zenrivel.repositories.persistence.ExploreResourceDao
import co.zenrivel.zenrivel.repositories.persistence.OrganizationDao
import co.zenrivel.zenrivel.repositories.persistence.ResourceDao
import co.zenrivel.zenrivel.repositories.persistence.TimelineArtifactDaoImpl
import com.google.gson.reflect.TypeToken

/**
 * The DAOs' blocks that run on a connection; [kind] picks one. Write kinds store [captured]
 * through the DAO in [owner] and return Unit. Read kinds (15, 17, 22, 24) look up the row whose url is
 * [owner] through the DAO in [captured] and return its entity, or null when there is none.
 */
@Suppress("UNCHECKED_CAST")
class DaoCallbackTask(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {

    /**
     * The input must be a SQLiteConnection, or the cast throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        val connection = input as SQLiteConnection
        when (kind) {
            // The list cast is unchecked. It only checks that captured is a List, and element
            // types are checked later, when the adapter reads the items.
            10 -> (owner as ArtifactDaoImpl).insertAdapter.insert(connection, captured as List<Nothing>)
            // Kind 11 inserts a single non-null value, while kind 12 inserts a list.
            11 -> (owner as ChatMessageDao).insertAdapter.insert(connection, captured!!)
            12 -> (owner as ChatMessageDao).insertAdapter.insert(connection, captured as List<Any>)
            13 -> {
                // captured is (coach id, unread count); every stored assignment with that coach
                // gets the count and the row is written back.
                val (coachId, count) = captured as Pair<Int, Int>
                // Only the first row the query returns is used. An empty table returns Unit, and
                // nothing is written.
                val statement = connection.prepare("SELECT * FROM coachassignmentsentity")
                val row = try {
                    // Returning here still runs the finally block, so the statement is closed.
                    if (!statement.step()) return Unit
                    // The JSON column is decoded as List<CoachAssignment> through a TypeToken, so
                    // the element type is kept. The row keeps its stored id, so the insert writes
                    // the same row back. For example, with captured (7, 3), every assignment whose
                    // coach id is 7 gets an unread count of 3, and the others stay unchanged.
                    val json = statement.getText(androidx.room.util.getColumnIndexOrThrow(statement, "coachAssignments"))
                    CoachAssignmentList(
                        statement.getLong(androidx.room.util.getColumnIndexOrThrow(statement, "id")).toInt(),
                        GsonProvider.gson().fromJson<List<CoachAssignment>>(json, object : TypeToken<List<CoachAssignment>>() {}.type)
                    )
                } finally {
                    // The statement is closed before the same connection is used for the insert.
                    statement.close()
                }
                (row.coachAssignments as List<CoachAssignment>).filter { it.coach.id == coachId }.forEach { it.unreadMessageCount = count }
                (owner as CoachAssignmentsDao).insertAdapter.insert(connection, row)
            }
            14 -> (owner as CoachAssignmentsDao).insertAdapter.insert(connection, captured!!)
            // Read kinds return their entity here and never reach the Unit at the end.
            15 -> return readByUrl(connection, "coachentity", "coach") { url, json ->
                CoachEntity(url, GsonProvider.gson().fromJson(json, Coach::class.java))
            }
            16 -> (owner as CoachDao).insertAdapter.insert(connection, captured!!)
            17 -> return readByUrl(connection, "coachprofileentity", "coachProfile") { url, json ->
                CoachProfileEntity(url, GsonProvider.gson().fromJson(json, CoachProfile::class.java))
            }
            18 -> (owner as CoachProfileDao).insertAdapter.insert(connection, captured!!)
            19 -> (owner as ConversationDao).insertAdapter.insert(connection, captured!!)
            21 -> (owner as ExploreResourceDao).insertAdapter.insert(connection, captured!!)
            22 -> return readByUrl(connection, "organizationentity", "organization") { url, json ->
                OrganizationEntity(url, GsonProvider.gson().fromJson(json, Organization::class.java))
            }
            23 -> (owner as OrganizationDao).insertAdapter.insert(connection, captured!!)
            24 -> return readByUrl(connection, "resourceentity", "resource") { url, json ->
                ResourceEntity(url, GsonProvider.gson().fromJson(json, ResourceDto::class.java))
            }
            25 -> (owner as ResourceDao).insertAdapter.insert(connection, captured!!)
            else -> (owner as TimelineArtifactDaoImpl).__insertionAdapterOfTimelineArtifactEntity.insert(connection, captured as List<Nothing>)
        }
        // Every write kind ends here, so callers get Unit.
        return Unit
    }

    /**
     * Binds owner as the url parameter, so owner must be a String. The query is stepped once: with
     * no match the result is null, and otherwise the url and the named JSON column are passed to
     * entity.
     */
    private fun readByUrl(connection: SQLiteConnection, table: String, column: String, entity: (String, String) -> Any): Any? {
        val statement = connection.prepare("SELECT * FROM $table WHERE url=?")
        try {
            // SQLite parameter indexes start at 1.
            statement.bindText(1, owner as String)
            if (!statement.step()) return null
            return entity(
                statement.getText(androidx.room.util.getColumnIndexOrThrow(statement, "url")),
                statement.getText(androidx.room.util.getColumnIndexOrThrow(statement, column)),
            )
        } finally {
            // The statement is closed on every path, including the null return and any exception
            // from entity.
            statement.close()
        }
    }
}
