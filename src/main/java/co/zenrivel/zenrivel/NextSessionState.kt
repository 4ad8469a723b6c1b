package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.NextSessionItem
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.UserProfile
import co.zenrivel.zenrivel.utils.NullableValue

/**
 * What the next-session card shows: the member's [nextSessionItem], whether any non-CONNECT
 * session options remain, and the optional [navPathFunc] it opens.
 */
data class NextSessionState(
    val user: User,
    val userProfile: UserProfile?,
    val hasSessionOptions: Boolean,
    val nextSessionItem: NextSessionItem?,
    val navPathFunc: NullableValue<*>,
)
