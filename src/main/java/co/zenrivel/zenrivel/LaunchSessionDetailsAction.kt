/*
 * Navigation event opening a session by id, with an action and extra parameters.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.session.SessionAction

data class LaunchSessionDetailsAction(
        val sessionId: Int,
        val sessionAction: SessionAction,
        val additionalParams: Map<String, Any>
) : NavigationEvent
