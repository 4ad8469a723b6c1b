/*
 * Groups audio and video stats; both are required, unlike most of their inner fields.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import java.io.Serializable

data class SubscriberStatsDto(
    val audio: AudioStatsDto,
    val video: VideoStatsDto,
) : Serializable {
    companion object
}
