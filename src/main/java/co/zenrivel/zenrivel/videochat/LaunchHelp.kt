/*
 * Video chat event holding an appointment URL; as a data class, equality compares that URL.
 */
package co.zenrivel.zenrivel.videochat

data class LaunchHelp(
    val appointmentUrl: String,
) : VideoChatEvent
