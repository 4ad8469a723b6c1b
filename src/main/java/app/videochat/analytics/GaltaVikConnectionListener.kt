/*
 * Reports the creation and destruction of session connections to analytics. Each event is tagged
 * with the wrapper session's text and the connection's text. After logging, the SDK session is
 * passed to checkSessionId.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.Analytics2
import com.opentok.android.Connection
import com.opentok.android.Session
import galtavik.GaltaVikSession

internal class GaltaVikConnectionListener(private val galtaVikSession: GaltaVikSession) : Session.ConnectionListener {

    /**
     * Read once, when the listener is built. Each callback casts it to AnalyticsTracker, so any
     * other Analytics implementation would throw ClassCastException at the first event.
     */
    private val analytics: Analytics = Analytics2.analytics

    override fun onConnectionCreated(session: Session, connection: Connection) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:ConnectionListener:onConnectionCreated", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_connection" to connection.toString(),
        ))
        galtaVikSession.checkSessionId(session)
    }

    override fun onConnectionDestroyed(session: Session, connection: Connection) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:ConnectionListener:onConnectionDestroyed", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_connection" to connection.toString(),
        ))
        galtaVikSession.checkSessionId(session)
    }
}
