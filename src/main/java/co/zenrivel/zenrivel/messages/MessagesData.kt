package co.zenrivel.zenrivel.messages

/**
 * What the loaded messages need from the screen data to pick the empty view.
 */
data class MessagesData(val isActive: Boolean, val coachAvatar: String?, val isCareGuide: Boolean)
