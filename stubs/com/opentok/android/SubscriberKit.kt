// Stand-in for the OpenTok Android SDK (not served by any registry here): the subscribing side
// of an in-process session; its view is a plain View and no statistics are measured.
package com.opentok.android

import android.content.Context
import android.view.View

/**
 * Only the video listener and the subscribed flag are used, by Session.subscribe. The stream and
 * statistics listeners are kept but never called, unlike the SDK, which reports statistics and
 * stream reconnects.
 */
open class SubscriberKit internal constructor(context: Context, val stream: Stream) {
    interface VideoListener {
        fun onVideoDataReceived(subscriber: SubscriberKit)
        fun onVideoDisabled(subscriber: SubscriberKit, reason: String)
        fun onVideoEnabled(subscriber: SubscriberKit, reason: String)
        fun onVideoDisableWarning(subscriber: SubscriberKit)
        fun onVideoDisableWarningLifted(subscriber: SubscriberKit)
    }

    interface StreamListener {
        fun onDisconnected(subscriber: SubscriberKit)
        fun onReconnected(subscriber: SubscriberKit)
    }

    interface AudioStatsListener {
        fun onAudioStats(subscriber: SubscriberKit, audioStats: SubscriberAudioStats)
    }

    interface VideoStatsListener {
        fun onVideoStats(subscriber: SubscriberKit, videoStats: SubscriberVideoStats)
    }

    class SubscriberAudioStats(
        @JvmField val audioPacketsLost: Int,
        @JvmField val audioPacketsReceived: Int,
        @JvmField val audioBytesReceived: Long,
        @JvmField val timeStamp: Double,
    )

    class SubscriberVideoStats(
        @JvmField val videoPacketsLost: Int,
        @JvmField val videoPacketsReceived: Int,
        @JvmField val videoBytesReceived: Long,
        @JvmField val timeStamp: Double,
    )

    val view: View = View(context)
    internal var videoListener: VideoListener? = null
    internal var subscribed = false
    private var streamListener: StreamListener? = null
    private var audioStatsListener: AudioStatsListener? = null
    private var videoStatsListener: VideoStatsListener? = null
    private val styles = HashMap<String, String>()

    fun setStyle(key: String, value: String) { styles[key] = value }
    fun setVideoListener(listener: VideoListener?) { videoListener = listener }
    fun setStreamListener(listener: StreamListener?) { streamListener = listener }
    fun setAudioStatsListener(listener: AudioStatsListener?) { audioStatsListener = listener }
    fun setVideoStatsListener(listener: VideoStatsListener?) { videoStatsListener = listener }
}
