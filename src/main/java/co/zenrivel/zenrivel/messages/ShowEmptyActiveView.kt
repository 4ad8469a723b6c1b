/*
 * A MessagesEvent value holding a nullable coach avatar and a care-guide flag.
 */
package co.zenrivel.zenrivel.messages

data class ShowEmptyActiveView(val coachAvatar: String?, val isCareGuide: Boolean) : MessagesEvent
