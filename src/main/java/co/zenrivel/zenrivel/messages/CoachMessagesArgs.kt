/*
 * Holds the coach URL passed to the messages screen as its arguments.
 */
package co.zenrivel.zenrivel.messages

data class CoachMessagesArgs(
    val coachUrl: String,
) : MessagesArgs
