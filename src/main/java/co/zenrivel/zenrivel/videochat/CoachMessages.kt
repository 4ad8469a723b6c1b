/*
 * Data snapshot of the coach avatar, header text and the accumulated in-session messages.
 */
package co.zenrivel.zenrivel.videochat

import co.zenrivel.zenrivel.utils.DisplayText

data class CoachMessages(
    val coachAvatarUrl: String,
    val messageHeader: DisplayText,
    val messages: List<CoachMessage>,
)
