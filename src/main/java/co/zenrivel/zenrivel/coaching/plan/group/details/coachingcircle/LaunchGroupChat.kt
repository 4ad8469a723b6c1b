/*
 * CoachingCircleAction variant that carries the Conversation it concerns, compared by value.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import co.zenrivel.zenrivel.models.Conversation

data class LaunchGroupChat(val conversation: Conversation) : CoachingCircleAction()
