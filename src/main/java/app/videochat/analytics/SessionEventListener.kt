/*
 * Writes one analytics event for each stream property callback of a session, tagged with the
 * session, the stream and the new value, all as strings. Each callback first hands its session to
 * checkSessionId and then resolves the SDK stream through getOrCreateStream. The video callback
 * also updates the hasVideo flag of the matching entry in VideoChatManager.coachStreams. When that
 * stream is the active one, it also pushes a stream-state notification.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsProvider
import analytics.AnalyticsTracker
import android.support.v4.media.session.x_2
import co.zenrivel.zenrivel.videochat.VideoChatManager
import com.opentok.android.Session
import com.opentok.android.Stream
import galtavik.GaltaVikSession

/**
 * Logs every stream property change of one GaltaVikSession as an analytics event. Only a video
 * change also touches call state.
 */
class SessionEventListener(
    val galtaVikSession: GaltaVikSession,
) : Session.StreamPropertiesListener,
    Session.StreamCaptionsPropertiesListener {


    /**
     * Read once from AnalyticsProvider at construction. Every callback casts it to
     * AnalyticsTracker, so any other Analytics implementation makes the callbacks throw
     * ClassCastException.
     */
    val analytics: Analytics = AnalyticsProvider.analytics

    /**
     * While null, onStreamHasVideoChanged only logs the event and leaves coachStreams and stream
     * state untouched.
     */
    var videoChat: x_2? = null

    override fun onStreamHasAudioChanged(session: Session, stream: Stream, hasAudio: Boolean) {
        galtaVikSession.checkSessionId(session)
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:StreamPropertiesListener:onStreamHasAudioChanged", mutableMapOf<String?, Any?>(
                "tb_session" to galtaVikSession.toString(),
                "tb_stream" to galtaVikSession.getOrCreateStream(stream).toString(),
                "tb_has_audio" to hasAudio.toString()
            )
        )
    }

    /**
     * Only logs; a caption change does not touch coachStreams.
     */
    override fun onStreamHasCaptionsChanged(
        session: Session,
        stream: Stream,
        hasCaptions: Boolean
    ) {
        galtaVikSession.checkSessionId(session)
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:StreamPropertiesListener:onStreamHasCaptionsChanged", mutableMapOf<String?, Any?>(
                "tb_session" to galtaVikSession.toString(),
                "tb_stream" to galtaVikSession.getOrCreateStream(stream).toString(),
                "tb_has_captions" to hasCaptions.toString()
            )
        )
    }

    override fun onStreamHasVideoChanged(session: Session, stream: Stream, hasVideo: Boolean) {
        galtaVikSession.checkSessionId(session)
        // Resolved once and reused, both for the event and for the streamId match against
        // coachStreams below.
        val galtaVikStream = galtaVikSession.getOrCreateStream(stream)
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:StreamPropertiesListener:onStreamHasVideoChanged", mutableMapOf<String?, Any?>(
                "tb_session" to galtaVikSession.toString(),
                "tb_stream" to galtaVikStream.toString(),
                "tb_has_video" to hasVideo.toString()
            )
        )
        videoChat?.run {
            val cm = c as VideoChatManager
            // Entries are matched by streamId, and only the first match is changed; a stream with
            // no entry in coachStreams has its change logged but not recorded in the list.
            val streams = cm.coachStreams

            // update hasVideo state of the matching stream in the list
            streams.find { it.galtaVikStream.streamId == galtaVikStream.streamId }?.run { this.hasVideo = hasVideo }

            // The notification is sent only when the changed stream is active, and it carries the
            // last entry of coachStreams, so the list must not be empty here or last() throws
            // NoSuchElementException.
            if (cm.isActiveStream(galtaVikStream)) {
                cm.notifyStreamState(streams.last())
            }
        }
    }

    override fun onStreamVideoDimensionsChanged(
        session: Session,
        stream: Stream,
        width: Int,
        height: Int
    ) {
        galtaVikSession.checkSessionId(session)
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:StreamPropertiesListener:onStreamVideoDimensionsChanged", mutableMapOf<String?, Any?>(
                "tb_session" to galtaVikSession.toString(),
                "tb_stream" to galtaVikSession.getOrCreateStream(stream).toString(),
                "tb_width" to width.toString(),
                "tb_height" to height.toString()
            )
        )
    }

    /**
     * Logs the video type through toString, whereas VideoStatsForwarder maps it to camera, screen
     * or unknown.
     */
    override fun onStreamVideoTypeChanged(
        session: Session,
        stream: Stream,
        videoType: Stream.StreamVideoType
    ) {
        galtaVikSession.checkSessionId(session)
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:StreamPropertiesListener:onStreamVideoTypeChanged", mutableMapOf<String?, Any?>(
                "tb_session" to galtaVikSession.toString(),
                "tb_stream" to galtaVikSession.getOrCreateStream(stream).toString(),
                "tb_video_type" to videoType.toString()
            )
        )
    }
}
