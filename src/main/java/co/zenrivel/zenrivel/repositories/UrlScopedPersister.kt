/*
 * Acts as a callback that saves a value fetched for one url. The variant picks which repository
 * the owner is cast to and which entity is built. Variants 0 to 3 write through that repository's
 * DAO in a blocking, writable transaction and return Unit. Any other variant instead calls the
 * user API with the user's self link and the url field, and returns that call's result.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import app.entity.ChatMessageEntity
import app.entity.OrganizationEntity
import app.entity.ResourceEntity
import app.entity.TrackAssignmentsEntity

/*
    Stores data fetched for a url through the owner's DAO; the last variant updates the user's language instead
 */
class UrlScopedPersister(val owner: CloseableBase, val url: String, val variant: Int) : (Any?) -> Any? {
    /**
     * The owner must be the repository that matches the variant, or the cast inside the branch
     * throws ClassCastException; the parameter cast behaves the same way.
     */
    override fun invoke(parameter: Any?): Any? = when (variant) {
        0 -> {
            parameter as List<ChatMessage>
            val dao = (owner as MessageRepository).messagesDao
            // Every message in the list is stored under this one url, each keyed by its own id and
            // creation time.
            val entities = parameter.map { ChatMessageEntity(it.id, it.createdAt, url, it) }
            androidx.room.util.performBlocking(dao.database, false, true, DaoCallbackTask(12, dao, entities))
            Unit
        }
        1 -> {
            val organization = parameter as Organization
            val dao = (owner as OrganizationRepository).organizationDao
            val entity = OrganizationEntity(url, organization)
            androidx.room.util.performBlocking(dao.database, false, true, DaoCallbackTask(23, dao, entity))
            Unit
        }
        2 -> {
            val dto = parameter as ResourceDto
            val dao = (owner as ResourceRepository).resourceDao
            val entity = ResourceEntity(url, dto)
            androidx.room.util.performBlocking(dao.database, false, true, DaoCallbackTask(25, dao, entity))
            Unit
        }
        3 -> {
            val assignments = parameter as List<*>
            val dao = (owner as TrackRepository).trackAssignmentDao
            val entity = TrackAssignmentsEntity(url, assignments as List<TrackAssignment>)
            // This branch passes the write through SwitchLambda, unlike the others, which use
            // DaoCallbackTask.
            androidx.room.util.performBlocking(dao.database, false, true, SwitchLambda(0, dao, entity))
            Unit
        }
        else -> {
            val user = parameter as User
            (owner as UserRepository).userApi.updateLanguage(user.links.self!!.href!!, url)
        }
    }
}
