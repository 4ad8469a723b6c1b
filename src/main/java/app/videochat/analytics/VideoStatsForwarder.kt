/*
 * Turns subscriber video-stats callbacks into windowed video figures on a
 * ConnectionQualityMonitor, following the same baseline-and-window flow as the audio forwarder.
 * Besides bitrate and packet loss, each report carries a camera, screen or unknown label and the
 * stream's current width and height. Turning video off drops the baseline and stores a no-video
 * VideoStatsDto. Every callback that runs with statsHolder set ends in notifyStatsChanged.
 */
package app.videochat.analytics

import co.zenrivel.zenrivel.utils.AppExtensions.round
import co.zenrivel.zenrivel.utils.safeDivide
import co.zenrivel.zenrivel.videochat.instrumentation.AudioStatsHolder
import co.zenrivel.zenrivel.videochat.instrumentation.ConnectionQualityMonitor
import co.zenrivel.zenrivel.videochat.instrumentation.DimensionStatsDto
import co.zenrivel.zenrivel.videochat.instrumentation.VideoStatsDto
import com.opentok.android.Stream
import com.opentok.android.SubscriberKit
import galtavik.GaltaVikSubscriber

/**
 * Video counterpart of AudioStatsForwarder. It fills videoStats with the same 5000 ms windowed
 * bitrate and loss, and adds video type and dimensions.
 */
class VideoStatsForwarder(
    val subscriber: GaltaVikSubscriber
) : SubscriberKit.VideoStatsListener {

    /**
     * Nothing happens while this is null, and its source.monitor must be a
     * ConnectionQualityMonitor or the cast in onVideoStats throws ClassCastException.
     */
    var statsHolder: AudioStatsHolder? = null

    override fun onVideoStats(subscirberKit: SubscriberKit, videoStats: SubscriberKit.SubscriberVideoStats) {
        statsHolder?.run {
            val galtaVikSubscriber = this@VideoStatsForwarder.subscriber
            val monitor = source.monitor as ConnectionQualityMonitor
            // Tags the monitor with this subscriber on every callback, so it names whichever
            // subscriber reported last.
            monitor.subscriber = galtaVikSubscriber
            val galtaVikStream = galtaVikSubscriber.galtaVikStream
            val hasVideo = galtaVikStream.stream.hasVideo()
            if (hasVideo) {
                val lastStats = monitor.subscriberVideoStats
                // The first sample with video becomes the baseline and produces no report.
                if (lastStats == null) {
                    monitor.subscriberVideoStats = videoStats
                } else if (videoStats.timeStamp - lastStats.timeStamp >= 5000) {
                    // bitrate in kbit/s since the previous sample
                    val previousTimeStamp = monitor.subscriberVideoStats?.timeStamp
                    val previousBytesReceived = monitor.subscriberVideoStats?.videoBytesReceived
                    val bitrate = if (hasVideo) {
                        (if (previousTimeStamp != null && previousBytesReceived != null) {
                            // Example: 2000000 more bytes over 8000 ms give 8.0 s, so 2000000 * 8
                            // / 1000 / 8 = 2000.0 kbit/s; a zero interval yields 0.0.
                            val seconds = (videoStats.timeStamp - previousTimeStamp) / 1000.0
                            round(
                                if (seconds == 0.0) 0.0
                                else (videoStats.videoBytesReceived - previousBytesReceived) * 8 / 1000.0 / seconds,
                                3
                            )
                        } else null) ?: 0.0
                    } else null

                    // lost-to-received packet ratio since the previous sample
                    val previousPacketsReceived = monitor.subscriberVideoStats?.videoPacketsReceived
                    val previousPacketsLost = monitor.subscriberVideoStats?.videoPacketsLost
                    val packetLoss = if (hasVideo) {
                        (if (previousPacketsReceived != null && previousPacketsLost != null) {
                            // Ratio of packets lost to packets received within the window; for
                            // example, 15 lost against 1500 received gives 0.01.
                            round(
                                safeDivide(
                                    videoStats.videoPacketsLost - previousPacketsLost,
                                    videoStats.videoPacketsReceived - previousPacketsReceived
                                ),
                                3
                            )
                        } else null) ?: 0.0
                    } else null

                    val stream = galtaVikStream.stream
                    val videoType = if (hasVideo) {
                        // Camera and screen get their own labels, and any other stream video type
                        // is reported as "unknown".
                        when (stream.streamVideoType) {
                            Stream.StreamVideoType.StreamVideoTypeCamera -> "camera"
                            Stream.StreamVideoType.StreamVideoTypeScreen -> "screen"
                            else -> "unknown"
                        }
                    } else null
                    // Width and height are read from the stream at the moment of the report, not
                    // collected over the window.
                    val dimensions = if (hasVideo) DimensionStatsDto(stream.videoWidth, stream.videoHeight) else null

                    monitor.videoStats = VideoStatsDto(stream.hasVideo(), videoType, bitrate, packetLoss, dimensions)
                    // The baseline moves only when a report is made, so a sample arriving less
                    // than 5000 ms after it is dropped without shifting the start of the window.
                    monitor.subscriberVideoStats = videoStats
                }
            } else {
                // Clearing the baseline makes the first video sample after re-enabling start a new
                // window instead of measuring across the gap.
                monitor.subscriberVideoStats = null
                monitor.videoStats = VideoStatsDto(false)
            }
            monitor.notifyStatsChanged()
        }
    }
}
