/*
 * Holds one loaded session: the user, their optional member, care and consumer profiles, and the
 * user's current coach assignments, as SessionRepository's loader assembles them.
 */
package session

import app.serializers.CareProfile
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.ConsumerProfile
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.UserProfile

data class SessionData(
    val user: User,
    val userProfile: UserProfile?,
    val careProfile: CareProfile?,
    val consumerProfile: ConsumerProfile?,
    val currentCoachAssignments: List<CoachAssignment>
)
