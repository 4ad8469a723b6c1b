/*
 * Holds the results of several lookups as one value: the user, an optional profile, the scheduling
 * and subscription flags, an optional next session and a navigation function.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.NextSessionItem
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.UserProfile
import co.zenrivel.zenrivel.utils.NavPathFunction

data class CombinedResult(
    val user: User,
    val userProfile: UserProfile?,
    val canScheduleWithCoach: Boolean,
    val hasSubscription: Boolean,
    val nextSession: NextSessionItem?,
    val navPathFunc: NavPathFunction
)
