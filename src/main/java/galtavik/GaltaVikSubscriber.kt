/*
 * Wraps an OpenTok SubscriberKit as a RemoteSubscriber. Its constructor attaches a video listener
 * given the session and analytics, and a stream listener built with the session. It also attaches
 * audio and video stats forwarders built with this wrapper. It keeps the subscriber's view and the
 * session's GaltaVikStream for the subscribed stream id. Constructing one therefore also registers
 * that stream in the session's streams map.
 */
package galtavik

import analytics.analytics
import android.view.View
import com.opentok.android.SubscriberKit
import app.videochat.analytics.AudioStatsForwarder
import app.videochat.analytics.SubscriberVideoListener
import app.videochat.analytics.GaltaVikSubscriberStreamListener
import app.videochat.analytics.VideoStatsForwarder
import video.RemoteSubscriber

class GaltaVikSubscriber(galtaVikSession: GaltaVikSession, val subscriber: SubscriberKit) : RemoteSubscriber {

    val videoListener: SubscriberVideoListener
    val audioStatsListener: AudioStatsForwarder
    val videoStatsListener: VideoStatsForwarder
    val view: View
    val galtaVikStream: GaltaVikStream


    init {
        videoListener = SubscriberVideoListener().also {
            it.sessionInfo = galtaVikSession
            it.analytics = analytics
        }
        val streamListener = GaltaVikSubscriberStreamListener(galtaVikSession)
        subscriber.setVideoListener(videoListener)
        subscriber.setStreamListener(streamListener)
        audioStatsListener = AudioStatsForwarder(this)
        videoStatsListener = VideoStatsForwarder(this)
        subscriber.setAudioStatsListener(audioStatsListener)
        subscriber.setVideoStatsListener(videoStatsListener)
        view = subscriber.view
        // Shares the session's GaltaVikStream for this stream id, creating and storing it if absent.
        galtaVikStream = galtaVikSession.getOrCreateStream(subscriber.stream)
    }


    override fun toString(): String {
        return "GaltaVikSubscriber[${subscriber.stream.streamId}]"
    }

}
