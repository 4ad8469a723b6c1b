/*
 * Logs the creation and destruction of publisher streams, and publisher errors. Each stream is
 * described through getOrCreateStream on the session. When chatListener is present, an error also
 * leads to createPublisher on the session and then VideoChatManager.reportCallError.
 * GaltaVikSessionListener.onConnected attaches that chatListener.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.Analytics2
import app.delegates.MultiTypeHandler
import co.zenrivel.zenrivel.videochat.VideoChatManager
import com.opentok.android.OpentokError
import com.opentok.android.PublisherKit
import com.opentok.android.Stream
import galtavik.GaltaVikErrorMapper
import galtavik.GaltaVikSession

internal class GaltaVikPublisherListener(private val galtaVikSession: GaltaVikSession) : PublisherKit.PublisherListener {

    private val analytics: Analytics = Analytics2.analytics
    /**
     * This stays null until the session connects and attaches the manager, so publisher errors
     * before then only reach analytics.
     */
    var chatListener: MultiTypeHandler? = null

    /**
     * The stream passes through getOrCreateStream, so the event names the session's wrapper for it
     * rather than the raw SDK stream.
     */
    override fun onStreamCreated(publisher: PublisherKit, stream: Stream) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:PublisherListener:onStreamCreated", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_publisher" to publisher.toString(),
            "tb_stream" to galtaVikSession.getOrCreateStream(stream).toString(),
        ))
    }

    override fun onStreamDestroyed(publisher: PublisherKit, stream: Stream) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:PublisherListener:onStreamDestroyed", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_publisher" to publisher.toString(),
            "tb_stream" to galtaVikSession.getOrCreateStream(stream).toString(),
        ))
    }

    /**
     * The tb_error property is the output of GaltaVikErrorMapper.mapError, not the raw
     * OpentokError.
     */
    override fun onError(publisher: PublisherKit, error: OpentokError) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:PublisherListener:onError", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_publisher" to publisher.toString(),
            "tb_error" to GaltaVikErrorMapper.mapError(error),
        ))
        chatListener?.let {
            galtaVikSession.createPublisher()
            VideoChatManager.reportCallError(it.delegate as VideoChatManager, error)
        }
    }
}
