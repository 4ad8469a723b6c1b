/*
 * Writes an already loaded coach profile, coach or user into its Room table, choosing the branch
 * by kind and casting the value to match, so a value of another type throws ClassCastException.
 * Each write runs blocking on the calling thread inside a write transaction.
 */
package co.zenrivel.zenrivel.repositories

import androidx.room.util.performBlocking
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.CoachProfile
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import app.entity.CoachEntity
import app.entity.CoachProfileEntity
import app.entity.UserEntity

/**
 * Stores a loaded object in the database; [kind] 0 stores a coach profile,
 * 1 a coach, anything else a user.
 */
class ProfileSaver(
    val featureManager: UserRepository,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val profile = value as CoachProfile
                val coachProfileDao = featureManager.coachProfileDao
                // The profile's link href becomes the row key; a missing href throws here, before
                // anything is written.
                val href = profile.links.url.href!!
                val entity = CoachProfileEntity(href, profile)
                performBlocking(coachProfileDao.database, false, true, DaoCallbackTask(18, coachProfileDao, entity))
            }
            1 -> {
                val coach = value as Coach
                val coachDao = featureManager.coachDao
                // Coaches are keyed by their self link, and any missing part of that chain throws.
                val href = coach.links!!.self!!.href!!
                val entity = CoachEntity(href, coach)
                performBlocking(coachDao.database, false, true, DaoCallbackTask(16, coachDao, entity))
            }
            else -> {
                val user = value as User
                val userDao = featureManager.userDao
                // Users are keyed by id rather than by a link.
                val entity = UserEntity(user.id, user)
                performBlocking(userDao.database, false, true, SwitchLambda(2, userDao, entity))
                // The user's own features decide the flags from now on (close() clears them).
                featureManager.featureManager.user = user
            }
        }
    }
}
