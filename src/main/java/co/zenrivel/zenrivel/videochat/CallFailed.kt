/*
 * Video chat event that holds the appointment URL of a failed call.
 */
package co.zenrivel.zenrivel.videochat

class CallFailed(
    val appointmentUrl: String,
) : VideoChatEvent
