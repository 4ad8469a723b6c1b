/*
 * Drives the call from session events. Every callback is logged and passes the SDK session to
 * checkSessionId. When chatListener is set, each callback acts on its VideoChatManager. On
 * connecting, the publisher is built and configured. A received coach stream is appended to
 * coachStreams, and a dropped one is removed. Session errors are reported as call errors. When the
 * last coach stream drops, the call ends.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.Analytics2
import app.delegates.MultiTypeHandler
import co.zenrivel.zenrivel.utils.data.DelegateHolder
import co.zenrivel.zenrivel.videochat.CoachStream
import co.zenrivel.zenrivel.videochat.VideoChatListener2
import co.zenrivel.zenrivel.videochat.VideoChatManager
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import galtavik.GaltaVikErrorMapper
import galtavik.GaltaVikSession
import galtavik.GaltaVikSubscriber

internal class GaltaVikSessionListener(private val galtaVikSession: GaltaVikSession) : Session.SessionListener {

    private val analytics: Analytics = Analytics2.analytics
    /**
     * Every use casts target to VideoChatManager, so any other target throws ClassCastException.
     * While this is null, events are only logged.
     */
    var chatListener: VideoChatListener2? = null

    override fun onConnected(session: Session) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:SessionListener:onConnected", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString()
        ))
        galtaVikSession.checkSessionId(session)
        // Error listeners get the manager before the publisher is exposed. The latch is counted
        // down last, so a waiter finds publisherView and galtaVikPublisher already set.
        chatListener?.let {
            val manager = it.target as VideoChatManager
            val galtaVikPublisher = galtaVikSession.createPublisher()
            galtaVikPublisher.cameraListener.chatListener = DelegateHolder(manager, 1)
            galtaVikPublisher.publisherListener.chatListener = MultiTypeHandler(manager, 24)
            val publisher = galtaVikPublisher.publisher
            // Audio and video start from the manager's current publishAudio and publishVideo
            // values.
            publisher.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL")
            publisher.setPublishAudio(manager.publishAudio)
            publisher.setPublishVideo(manager.publishVideo)
            manager.publisherView = galtaVikPublisher.view
            manager.galtaVikPublisher = galtaVikPublisher
            manager.onPublisherReady()
            manager.connectionLatch.countDown()
        }
    }

    override fun onDisconnected(session: Session) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:SessionListener:onDisconnected", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString()
        ))
        galtaVikSession.checkSessionId(session)
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        // The stream is wrapped before logging, so the event and the coach check below use the
        // same wrapper.
        val coachGaltaVikStream = galtaVikSession.getOrCreateStream(stream)
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:SessionListener:onStreamReceived", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_stream" to coachGaltaVikStream.toString(),
        ))
        galtaVikSession.checkSessionId(session)
        chatListener?.let {
            val manager = it.target as VideoChatManager
            // With no call or no coach, coachId is null and the compared text becomes
            // "userid=null". For coach id 42, only connection data exactly equal to "userid=42"
            // matches.
            val coachId = manager.call?.coach?.id
            val receivedStream = coachGaltaVikStream.stream
            // Only the coach's stream is shown
            if ("userid=$coachId" == receivedStream.connection.data) {
                val coachStream = CoachStream(coachGaltaVikStream, receivedStream.hasVideo())
                val managerSession = manager.galtaVikSession
                // If the manager has no session yet, the coach stream is discarded without being
                // recorded.
                if (managerSession != null) {
                    val coachStreams = manager.coachStreams
                    val lastStream = coachStreams.lastOrNull()
                    // Before the new stream goes on top, the previous last entry's subscriber is
                    // unsubscribed from the SDK session and cleared. For example, receiving B with
                    // [A subscribed] leaves [A, B] with A unsubscribed.
                    if (lastStream != null) {
                        val subscriber = lastStream.subscriber
                        if (subscriber != null) {
                            managerSession.session.unsubscribe((subscriber as GaltaVikSubscriber).subscriber)
                            lastStream.subscriber = null
                        }
                    }
                    coachStreams.add(coachStream)
                    VideoChatManager.updateStreams(manager)
                }
            }
        }
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        val coachGaltaVikStream = galtaVikSession.getOrCreateStream(stream)
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:SessionListener:onStreamDropped", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_stream" to coachGaltaVikStream.toString(),
        ))
        galtaVikSession.checkSessionId(session)
        chatListener?.let {
            val manager = it.target as VideoChatManager
            val coachStreams = manager.coachStreams
            // Entries are matched on streamId. A dropped stream that was never added, such as one
            // that was not the coach's, finds no match, and nothing more happens.
            val coachStream = coachStreams.firstOrNull { candidate ->
                candidate.galtaVikStream.streamId == coachGaltaVikStream.streamId
            }
            if (coachStream != null) {
                if (manager.isActiveStream(coachStream.galtaVikStream)) {
                    manager.coachStreams.lastOrNull()?.subscriber = null
                }
                coachStreams.remove(coachStream)
                // For example, dropping A from [A] reports a null state and ends the call; the
                // return skips updateStreams on the empty list. Dropping B from [A, B] leaves [A]
                // and refreshes.
                if (coachStreams.isEmpty()) {
                    manager.notifyStreamState(null)
                    manager.listener?.onEndCall()
                    return
                }
                VideoChatManager.updateStreams(manager)
            }
        }
    }

    override fun onError(session: Session, error: OpentokError) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:SessionListener:onError", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_error" to GaltaVikErrorMapper.mapError(error),
        ))
        galtaVikSession.checkSessionId(session)
        chatListener?.let {
            // Session errors go straight to reportCallError; unlike the publisher paths, no
            // publisher is created here.
            VideoChatManager.reportCallError(it.target as VideoChatManager, error)
        }
    }
}
