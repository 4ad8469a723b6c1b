/*
 * Event that opens the coach messages screen with coachUrl.
 */
package co.zenrivel.zenrivel.coaching.messages

data class LaunchCoachMessagesScreen(@JvmField val coachUrl: String) : MessageListItem
