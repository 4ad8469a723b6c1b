/*
 * Logs when a subscriber's stream disconnects and reconnects. The subscriber is identified through
 * getOrCreateSubscriber on the session. No manager or call state is touched, so these events only
 * feed analytics.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.Analytics2
import com.opentok.android.SubscriberKit
import galtavik.GaltaVikSession

internal class GaltaVikSubscriberStreamListener(private val galtaVikSession: GaltaVikSession) : SubscriberKit.StreamListener {
    private val analytics: Analytics = Analytics2.analytics

    override fun onDisconnected(subscriber: SubscriberKit) {
        // The lookup runs before the event, so tb_subscriber describes the session's wrapper
        // rather than the raw SubscriberKit.
        val coachGaltaVikSubscriber = galtaVikSession.getOrCreateSubscriber(subscriber)
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:SubscriberStreamListener:onDisconnected", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_subscriber" to coachGaltaVikSubscriber.toString(),
        ))
    }

    override fun onReconnected(subscriber: SubscriberKit) {
        val coachGaltaVikSubscriber = galtaVikSession.getOrCreateSubscriber(subscriber)
        (analytics as AnalyticsTracker).trackEventWithProperties("GaltaVik:SubscriberStreamListener:onReconnected", mutableMapOf<String?, Any?>(
            "tb_session" to galtaVikSession.toString(),
            "tb_subscriber" to coachGaltaVikSubscriber.toString(),
        ))
    }
}
