/*
 * Wraps an OpenTok Session and registers session, stream-property, connection, reconnection and
 * signal listeners, each built with this wrapper so their callbacks reach it. It also caches
 * wrappers by stream id: streams and subscribers each map an id to one GaltaVikStream or
 * GaltaVikSubscriber, created on first lookup and kept in insertion order. createPublisher builds
 * publisher wrappers, and checkSessionId rejects a Session whose id differs from the wrapped one.
 */
package galtavik

import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.SubscriberKit
import app.videochat.analytics.SessionEventListener
import app.videochat.analytics.GaltaVikConnectionListener
import app.videochat.analytics.GaltaVikReconnectionListener
import app.videochat.analytics.GaltaVikSessionListener
import app.videochat.analytics.GaltaVikSignalListener

class GaltaVikSession (val session: Session) {

    internal val sessionListener: GaltaVikSessionListener
    val streamPropertiesListener: SessionEventListener = SessionEventListener(this)
    internal val signalListener: GaltaVikSignalListener


    /**
     * No method here removes entries, so both maps only grow.
     */
    val streams = LinkedHashMap<String, GaltaVikStream>()
    val subscribers = LinkedHashMap<String, GaltaVikSubscriber>()


    init {
        val connectionListener = GaltaVikConnectionListener(this)
        val reconnectionListener = GaltaVikReconnectionListener(this)
        sessionListener = GaltaVikSessionListener(this)
        signalListener = GaltaVikSignalListener(this)

        session.setSessionListener(sessionListener)
        session.setStreamPropertiesListener(streamPropertiesListener)
        session.setConnectionListener(connectionListener)
        session.setReconnectionListener(reconnectionListener)
        session.setSignalListener(signalListener)
    }


    /**
     * Each call builds a new Publisher from the app context; nothing is cached.
     */
    fun createPublisher(): GaltaVikPublisher {
        val publisher = Publisher.Builder(
            AppGlobals.context()
        ).build()

        return GaltaVikPublisher(this, publisher)
    }

    /**
     * Repeated calls for one stream id return the same GaltaVikStream, so callbacks for a stream
     * share one wrapper.
     */
    fun getOrCreateStream(stream: Stream): GaltaVikStream = streams.getOrPut(stream.streamId) { GaltaVikStream(stream) }
    /**
     * Keyed by the subscriber's stream id rather than the subscriber, so a second SubscriberKit on
     * the same stream gets the first one's wrapper.
     */
    fun getOrCreateSubscriber(subscriber: SubscriberKit): GaltaVikSubscriber = subscribers.getOrPut(subscriber.stream.streamId) { GaltaVikSubscriber(this, subscriber) }


    /**
     * Throws RuntimeException with both ids on mismatch and returns normally on equality.
     */
    fun checkSessionId(session: Session) {
        if (session.sessionId != this.session.sessionId) {
            throw RuntimeException("Session ids did not match has ${this.session.sessionId} and received ${session.sessionId}")
        }
    }

    override fun toString(): String {
        return "GaltaVikSession[${session.sessionId}]"
    }

}
