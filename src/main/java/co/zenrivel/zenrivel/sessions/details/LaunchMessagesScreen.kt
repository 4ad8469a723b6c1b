/*
 * Effect carrying the coach whose messages screen should be opened.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.models.Coach

data class LaunchMessagesScreen(
    val coach: Coach
) : SessionDetailsEffect
