// Stand-in for the OpenTok Android SDK (not served by any registry here): an in-process session.
// Sessions built with the same session id share one room in this process; the token given to
// connect() is the connection's data. No video reaches a server.
package com.opentok.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * Each session joins a process-wide list for its session id when it connects. Connect, publish,
 * unpublish and changes to a stream's audio or video flags then post listener calls on the main
 * looper to the other sessions in that list. These calls take the place of what the SDK gets from
 * its server.
 */
open class Session internal constructor(val context: Context, val apiKey: String, val sessionId: String) {

    interface SessionListener {
        fun onConnected(session: Session)
        fun onDisconnected(session: Session)
        fun onStreamReceived(session: Session, stream: Stream)
        fun onStreamDropped(session: Session, stream: Stream)
        fun onError(session: Session, error: OpentokError)
    }

    interface ConnectionListener {
        fun onConnectionCreated(session: Session, connection: Connection)
        fun onConnectionDestroyed(session: Session, connection: Connection)
    }

    interface ReconnectionListener {
        fun onReconnecting(session: Session)
        fun onReconnected(session: Session)
    }

    interface SignalListener {
        fun onSignalReceived(session: Session, type: String, data: String?, connection: Connection)
    }

    interface StreamPropertiesListener {
        fun onStreamHasAudioChanged(session: Session, stream: Stream, hasAudio: Boolean)
        fun onStreamHasVideoChanged(session: Session, stream: Stream, hasVideo: Boolean)
        fun onStreamVideoDimensionsChanged(session: Session, stream: Stream, width: Int, height: Int)
        fun onStreamVideoTypeChanged(session: Session, stream: Stream, videoType: Stream.StreamVideoType)
    }

    interface StreamCaptionsPropertiesListener {
        fun onStreamHasCaptionsChanged(session: Session, stream: Stream, hasCaptions: Boolean)
    }

    open class SessionOptions

    class Builder(private val context: Context, private val apiKey: String, private val sessionId: String) {
        /**
         * The options are ignored here, while the SDK builder applies them to the session it
         * builds.
         */
        fun sessionOptions(options: SessionOptions): Builder = this
        fun build(): Session = Session(context, apiKey, sessionId)
    }

    private val main = Handler(Looper.getMainLooper())
    private var sessionListener: SessionListener? = null
    private var streamPropertiesListener: StreamPropertiesListener? = null
    private var connectionListener: ConnectionListener? = null
    /**
     * The reconnection and signal listeners are only stored and never called here, unlike the SDK,
     * which calls them when a connection is re-established and when a signal arrives.
     */
    private var reconnectionListener: ReconnectionListener? = null
    private var signalListener: SignalListener? = null
    private val published = ArrayList<Stream>()
    private var connection: Connection? = null

    fun setSessionListener(listener: SessionListener?) { sessionListener = listener }
    fun setStreamPropertiesListener(listener: StreamPropertiesListener?) { streamPropertiesListener = listener }
    fun setConnectionListener(listener: ConnectionListener?) { connectionListener = listener }
    fun setReconnectionListener(listener: ReconnectionListener?) { reconnectionListener = listener }
    fun setSignalListener(listener: SignalListener?) { signalListener = listener }

    /** Pausing and resuming follow the host screen; no video runs here, so there is nothing to do. */
    fun onPause() {}
    fun onResume() {}

    /** Joins the room of this session id; callbacks arrive on the main thread, as the SDK's do. */
    fun connect(token: String) {
        val own = Connection(UUID.randomUUID().toString(), token)
        connection = own
        val others = synchronized(rooms) { room().toList().also { room().add(this) } }
        main.post {
            sessionListener?.onConnected(this)
            for (other in others) {
                other.connection?.let { connectionListener?.onConnectionCreated(this, it) }
                other.connectionListener?.onConnectionCreated(other, own)
                other.published.forEach { sessionListener?.onStreamReceived(this, it) }
            }
        }
    }

    fun disconnect() {
        val own = connection ?: return
        published.toList().forEach { unpublish(it.publisher) }
        val others = synchronized(rooms) { room().remove(this); room().toList() }
        connection = null
        main.post {
            others.forEach { it.connectionListener?.onConnectionDestroyed(it, own) }
            sessionListener?.onDisconnected(this)
        }
    }

    fun publish(publisher: PublisherKit) {
        val own = connection ?: return
        val stream = Stream(this, UUID.randomUUID().toString(), own, publisher)
        publisher.stream = stream
        published.add(stream)
        main.post {
            publisher.publisherListener?.onStreamCreated(publisher, stream)
            others().forEach { it.sessionListener?.onStreamReceived(it, stream) }
        }
    }

    fun unpublish(publisher: PublisherKit?) {
        val stream = publisher?.stream ?: return
        published.remove(stream)
        publisher.stream = null
        main.post {
            others().forEach { it.sessionListener?.onStreamDropped(it, stream) }
            publisher.publisherListener?.onStreamDestroyed(publisher, stream)
        }
    }

    fun subscribe(subscriber: SubscriberKit) {
        subscriber.subscribed = true
        main.post { if (subscriber.subscribed && subscriber.stream.hasVideo()) subscriber.videoListener?.onVideoDataReceived(subscriber) }
    }

    fun unsubscribe(subscriber: SubscriberKit?) {
        subscriber?.subscribed = false
    }

    internal fun streamChanged(stream: Stream, hasAudio: Boolean?, hasVideo: Boolean?) {
        main.post {
            for (session in others()) {
                hasAudio?.let { session.streamPropertiesListener?.onStreamHasAudioChanged(session, stream, it) }
                hasVideo?.let { session.streamPropertiesListener?.onStreamHasVideoChanged(session, stream, it) }
            }
        }
    }

    private fun others(): List<Session> = synchronized(rooms) { room().filter { it !== this } }

    private fun room(): MutableList<Session> = rooms.getOrPut(sessionId) { ArrayList() }

    override fun toString(): String = "Session[$sessionId]"

    companion object {
        private val rooms = HashMap<String, MutableList<Session>>()
    }
}
