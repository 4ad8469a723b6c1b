/*
 * Logs every signal received on the session, with its type, data and sender connection, then runs
 * checkSessionId. When a manager is attached, a signal whose type is exactly endCall calls onFlip
 * on the manager's listener. Any other signal type is only logged.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.Analytics2
import app.delegates.MultiTypeHandler
import co.zenrivel.zenrivel.videochat.VideoChatManager
import com.opentok.android.Connection
import com.opentok.android.Session
import galtavik.GaltaVikSession

internal class GaltaVikSignalListener(private val galtaVikSession: GaltaVikSession) : Session.SignalListener {
    private val analytics: Analytics = Analytics2.analytics
    var chatListener: MultiTypeHandler? = null

    /**
     * A null payload is logged as the text "null", so the data property is never null.
     */
    override fun onSignalReceived(session: Session, type: String, data: String?, connection: Connection) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:SignalListener:onSignalReceived", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "type" to type,
            "data" to (data ?: "null"),
            "connection" to connection.toString()
        ))
        galtaVikSession.checkSessionId(session)
        chatListener?.let {
            if (type == "endCall") {
                (it.delegate as VideoChatManager).listener?.onFlip()
            }
        }
    }
}
