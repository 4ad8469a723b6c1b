/*
 * Logs the session's reconnecting and reconnected callbacks with the wrapper session's text. In
 * both cases the SDK session goes to checkSessionId after the event is sent.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.Analytics2
import com.opentok.android.Session
import galtavik.GaltaVikSession

internal class GaltaVikReconnectionListener(private val galtaVikSession: GaltaVikSession) : Session.ReconnectionListener {
    private val analytics: Analytics = Analytics2.analytics

    /**
     * No manager is told of reconnection; this path only produces an analytics event and the
     * session id check.
     */
    override fun onReconnected(session: Session) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:ReconnectionListener:onReconnected", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString()
        ))
        galtaVikSession.checkSessionId(session)
    }

    override fun onReconnecting(session: Session) {
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:ReconnectionListener:onReconnecting", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString()
        ))
        galtaVikSession.checkSessionId(session)
    }
}
