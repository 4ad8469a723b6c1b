/*
 * Writes cached entity rows by pairing a fixed INSERT OR REPLACE statement with a binder for the
 * same entity type, and both are switched on kind. Room's EntityInsertAdapter takes the SQL from
 * createQuery and then calls bind for each entity, so the two when blocks must agree on kind
 * values, column order and parameter count. Under SQLite's OR REPLACE, a row whose key already
 * exists is replaced rather than rejected. Nested model objects each become one JSON text column,
 * while flags, numbers and timestamps get columns of their own.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.EntityInsertAdapter
import co.zenrivel.zenrivel.network.GsonProvider
import app.entity.ActivityEntity
import app.entity.ChatMessageEntity
import app.entity.CoachAssignmentList
import app.entity.CoachEntity
import app.entity.CoachProfileEntity
import app.entity.ConversationListEntity
import app.entity.ExploreResourceEntity
import app.entity.OrganizationEntity
import app.entity.ResourceEntity
import app.entity.SessionOptionEntity
import app.entity.TrackAssignmentsEntity
import app.entity.UserEntity
import sqlite.DatabaseStatement
import upload.Converters

/**
 * Binds one cached entity type to its `INSERT OR REPLACE` statement. [kind] selects the
 * table and [owner] is the DAO of that table. The DAO's converter is read, but model
 * objects are serialized to JSON directly with Gson.
 */
class EntityUpsertAdapter(
    val owner: Any,
    val kind: Int,
) : EntityInsertAdapter<Any>() {

    /**
     * Binds parameters 1-based, in the column order of the statement that createQuery() returns for the same
     * kind, so any change to a column list there must be matched here. If the entity is not the
     * type expected for kind, the cast throws ClassCastException.
     */
    override fun bind(statement: DatabaseStatement, entity: Any) {
        // Values 0 through 10 each select one entity type, and every other kind, including
        // negative ones, falls to the else branch and is handled as a UserEntity.
        when (kind) {
            0 -> {
                val e = entity as ActivityEntity
                statement.bindText(1, e.url)
                // Booleans are stored as INTEGER 1 or 0, so an entity with isCompleted true and
                // isFavorited false binds 1 at parameter 2 and 0 at parameter 3.
                statement.bindLong(2, if (e.isCompleted) 1L else 0L)
                statement.bindLong(3, if (e.isFavorited) 1L else 0L)
                // The owner cast runs on every bind call, so an owner that is not this kind's DAO
                // throws ClassCastException even when the entity type matches.
                val converter = (owner as ActivityDao).helper
                // The whole activity object becomes one Gson JSON string in parameter 4, so its
                // fields have no columns of their own.
                val str = GsonProvider.gson().toJson(e.activity)
                statement.bindText(4, str)
            }
            1 -> {
                val e = entity as ChatMessageEntity
                statement.bindLong(1, e.conversationId)
                val converter = (owner as ChatMessageDao).converters
                // timeToString can return null, and the next line then binds SQL NULL instead of
                // handing null to bindText.
                val str = Converters.timeToString(e.createdAt)
                if (str == null) statement.bindNull(2) else statement.bindText(2, str)
                statement.bindText(3, e.conversationUrl)
                val str1 = GsonProvider.gson().toJson(e.chatMessage)
                statement.bindText(4, str1)
            }
            2 -> {
                val e = entity as CoachAssignmentList
                // total is an Int widened to Long for bindLong, and it lands in the `id` column,
                // which is parameter 1 of this kind's statement.
                statement.bindLong(1, e.total.toLong())
                val converter = (owner as CoachAssignmentsDao).helper
                val str = GsonProvider.gson().toJson(e.coachAssignments)
                statement.bindText(2, str)
            }
            3 -> {
                val e = entity as CoachEntity
                statement.bindText(1, e.url)
                val converter = (owner as CoachDao).helper
                val str = GsonProvider.gson().toJson(e.coach)
                statement.bindText(2, str)
            }
            4 -> {
                val e = entity as CoachProfileEntity
                statement.bindText(1, e.url)
                val converter = (owner as CoachProfileDao).helper
                val str = GsonProvider.gson().toJson(e.coachProfile)
                statement.bindText(2, str)
            }
            5 -> {
                val e = entity as ConversationListEntity
                statement.bindLong(1, e.total.toLong())
                val converter = (owner as ConversationDao).helper
                val str = GsonProvider.gson().toJson(e.conversations)
                statement.bindText(2, str)
            }
            6 -> {
                // This is the only kind with 15 parameters, one per column. Each nullable field,
                // such as description, savedResourceId, rating and the three timestamps, is
                // checked on its own and bound as NULL when absent.
                val e = entity as ExploreResourceEntity
                statement.bindLong(1, e.resourceId.toLong())
                statement.bindText(2, e.title)
                val description = e.description
                if (description == null) statement.bindNull(3) else statement.bindText(3, description)
                statement.bindText(4, e.source)
                val converter = (owner as ExploreResourceDao).converters
                // verb is written as the text of its name property rather than as JSON.
                statement.bindText(5, e.verb.name)
                statement.bindLong(6, e.duration.toLong())
                statement.bindText(7, e.selfUrl)
                statement.bindText(8, e.imageUrl)
                statement.bindLong(9, if (e.updating) 1L else 0L)
                val savedResourceId = e.savedResourceId
                // savedResourceId is widened only after the null check, so a missing id is stored
                // as NULL rather than as 0.
                if (savedResourceId == null) statement.bindNull(10) else statement.bindLong(10, savedResourceId.toLong())
                val str = Converters.timeToString(e.lastSavedTime)
                if (str == null) statement.bindNull(11) else statement.bindText(11, str)
                statement.bindLong(12, if (e.savingRating) 1L else 0L)
                val str1 = Converters.timeToString(e.lastRatedTime)
                if (str1 == null) statement.bindNull(13) else statement.bindText(13, str1)
                val rating = e.rating
                if (rating == null) statement.bindNull(14) else statement.bindLong(14, rating.toLong())
                val str2 = Converters.timeToString(e.firstViewedTime)
                if (str2 == null) statement.bindNull(15) else statement.bindText(15, str2)
            }
            7 -> {
                val e = entity as OrganizationEntity
                statement.bindText(1, e.url)
                val converter = (owner as OrganizationDao).helper
                val str = GsonProvider.gson().toJson(e.organization)
                statement.bindText(2, str)
            }
            8 -> {
                val e = entity as ResourceEntity
                statement.bindText(1, e.url)
                val converter = (owner as ResourceDao).helper
                val str = GsonProvider.gson().toJson(e.resource)
                statement.bindText(2, str)
            }
            9 -> {
                val e = entity as SessionOptionEntity
                // SessionOptionEntity is keyed by a text id through bindText, unlike UserEntity
                // below, whose numeric id goes through bindLong.
                statement.bindText(1, e.id)
                val converter = (owner as ActivityDatabaseWrapper).helper
                val str = GsonProvider.gson().toJson(e.sessionOption)
                statement.bindText(2, str)
            }
            10 -> {
                val e = entity as TrackAssignmentsEntity
                statement.bindText(1, e.url)
                val converter = (owner as TrackAssignmentDao).helper
                val str = GsonProvider.gson().toJson(e.trackAssignments)
                statement.bindText(2, str)
            }
            else -> {
                // This branch also serves any kind outside 0 to 10, such as 11 or -1, so such an
                // adapter always expects UserEntity rows and a UserDao owner.
                val e = entity as UserEntity
                statement.bindLong(1, e.id.toLong())
                val converter = (owner as UserDao).helper
                val str = GsonProvider.gson().toJson(e.user)
                statement.bindText(2, str)
            }
        }
    }

    /**
     * Each string is fixed per kind, so one adapter instance always targets a single table. The
     * placeholder count equals the highest parameter index that bind uses: 4 for kinds 0 and 1, 15
     * for kind 6 and 2 for every other kind.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `ActivityEntity` (`url`,`isCompleted`,`isFavorited`,`activity`) VALUES (?,?,?,?)"
        // `id` receives conversationId from bind, and `createdAt` holds the converted time text or
        // NULL.
        1 -> "INSERT OR REPLACE INTO `ChatMessageEntity` (`id`,`createdAt`,`conversationUrl`,`chatMessage`) VALUES (?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `CoachAssignmentsEntity` (`id`,`coachAssignments`) VALUES (?,?)"
        3 -> "INSERT OR REPLACE INTO `CoachEntity` (`url`,`coach`) VALUES (?,?)"
        4 -> "INSERT OR REPLACE INTO `CoachProfileEntity` (`url`,`coachProfile`) VALUES (?,?)"
        5 -> "INSERT OR REPLACE INTO `ConversationsEntity` (`id`,`conversations`) VALUES (?,?)"
        6 -> "INSERT OR REPLACE INTO `ExploreResourceEntity` (`resourceId`,`title`,`description`,`source`,`verb`,`duration`,`selfUrl`,`imageUrl`,`updating`,`savedResourceId`,`lastSavedTime`,`savingRating`,`lastRatedTime`,`rating`,`firstViewedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `OrganizationEntity` (`url`,`organization`) VALUES (?,?)"
        8 -> "INSERT OR REPLACE INTO `ResourceEntity` (`url`,`resource`) VALUES (?,?)"
        9 -> "INSERT OR REPLACE INTO `SessionOptionEntity` (`id`,`sessionOption`) VALUES (?,?)"
        10 -> "INSERT OR REPLACE INTO `TrackAssignmentsEntity` (`url`,`trackAssignments`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `UserEntity` (`id`,`user`) VALUES (?,?)"
    }
}
