/*
 * Turns each subscriber audio-stats callback into windowed bitrate and packet-loss figures on a
 * ConnectionQualityMonitor. The first sample with audio only becomes the baseline. Later samples
 * are ignored until one arrives at least 5000 ms after it; that sample yields the figures and
 * becomes the new baseline. When the stream has no audio, the baseline is dropped and a no-audio
 * AudioStatsDto is stored, so the next window starts fresh. Every callback that runs with
 * statsHolder set ends in notifyStatsChanged, whether or not the figures changed.
 */
package app.videochat.analytics

import co.zenrivel.zenrivel.utils.AppExtensions.round
import co.zenrivel.zenrivel.utils.safeDivide
import co.zenrivel.zenrivel.videochat.instrumentation.AudioStatsDto
import co.zenrivel.zenrivel.videochat.instrumentation.ConnectionQualityMonitor
import co.zenrivel.zenrivel.videochat.instrumentation.VideoStatsHolder
import com.opentok.android.SubscriberKit
import galtavik.GaltaVikSubscriber

class AudioStatsForwarder(
    val subscriber: GaltaVikSubscriber
) : SubscriberKit.AudioStatsListener {

    /**
     * Nothing is forwarded while this is null, and its source.monitor must be a
     * ConnectionQualityMonitor or the cast in onAudioStats throws ClassCastException.
     */
    var statsHolder: VideoStatsHolder? = null

    override fun onAudioStats(subscriber: SubscriberKit, audioStats: SubscriberKit.SubscriberAudioStats) {
        statsHolder?.run {
            val galtaVikSubscriber = this@AudioStatsForwarder.subscriber
            val monitor = source.monitor as ConnectionQualityMonitor
            // Tags the monitor with the subscriber these stats belong to, and does so on every
            // callback.
            monitor.subscriber = galtaVikSubscriber
            val hasAudio = galtaVikSubscriber.galtaVikStream.stream.hasAudio()
            if (hasAudio) {
                val lastStats = monitor.subscriberAudioStats
                // With no baseline yet, this sample is kept and nothing is reported until a later
                // sample is far enough ahead of it.
                if (lastStats == null) {
                    monitor.subscriberAudioStats = audioStats
                } else if (audioStats.timeStamp - lastStats.timeStamp >= 5000) {
                    // bitrate in kbit/s since the previous sample
                    val previousTimeStamp = monitor.subscriberAudioStats?.timeStamp
                    val previousBytesReceived = monitor.subscriberAudioStats?.audioBytesReceived
                    val bitrate = if (hasAudio) {
                        (if (previousTimeStamp != null && previousBytesReceived != null) {
                            // Example: a baseline at 10000 ms with 50000 bytes and this sample at
                            // 16000 ms with 125000 bytes give 6.0 s, so 75000 * 8 / 1000 / 6 =
                            // 100.0 kbit/s; a zero interval yields 0.0.
                            val seconds = (audioStats.timeStamp - previousTimeStamp) / 1000.0
                            round(
                                if (seconds == 0.0) 0.0
                                else (audioStats.audioBytesReceived - previousBytesReceived) * 8 / 1000.0 / seconds,
                                3
                            )
                        } else null) ?: 0.0
                    } else null

                    // lost-to-received packet ratio since the previous sample
                    val previousPacketsReceived = monitor.subscriberAudioStats?.audioPacketsReceived
                    val previousPacketsLost = monitor.subscriberAudioStats?.audioPacketsLost
                    val packetLoss = if (hasAudio) {
                        (if (previousPacketsReceived != null && previousPacketsLost != null) {
                            // Packets lost over packets received within the window, both taken as
                            // differences from the baseline; for example, 6 lost against 300
                            // received gives 0.02.
                            round(
                                safeDivide(
                                    audioStats.audioPacketsLost - previousPacketsLost,
                                    audioStats.audioPacketsReceived - previousPacketsReceived
                                ),
                                3
                            )
                        } else null) ?: 0.0
                    } else null

                    monitor.audioStats = AudioStatsDto(hasAudio, bitrate, packetLoss)
                    // The baseline advances only here, so each window is measured from the last
                    // reported sample rather than from the latest callback.
                    monitor.subscriberAudioStats = audioStats
                }
            } else {
                // Clearing the baseline makes the next audio sample start a new window instead of
                // spanning the silent gap.
                monitor.subscriberAudioStats = null
                monitor.audioStats = AudioStatsDto(false)
            }
            monitor.notifyStatsChanged()
        }
    }
}
