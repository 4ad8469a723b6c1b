/*
 * Logs each subscriber video-state callback as an analytics event, tagged with the session and
 * with the subscriber resolved through getOrCreateSubscriber. Both sessionInfo and analytics must
 * be assigned before the SDK delivers any callback. A disable warning also hands the current call
 * of the VideoChatManager held in callHolder to that manager's analyticsHelper.connect.
 */
package app.videochat.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import co.zenrivel.zenrivel.utils.CallbackAdapter
import co.zenrivel.zenrivel.videochat.VideoChatManager
import com.opentok.android.SubscriberKit
import galtavik.GaltaVikSession

class SubscriberVideoListener : SubscriberKit.VideoListener {

    /**
     * A lateinit field, so a callback that arrives before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionInfo: GaltaVikSession
    /**
     * Cast to AnalyticsTracker in every callback, so the assigned value must be of that type.
     */
    lateinit var analytics: Analytics
    /**
     * Optional; when it is null, a disable warning is only logged. When it is set, its target must
     * be a VideoChatManager or the cast throws.
     */
    var callHolder: CallbackAdapter? = null

    override fun onVideoDataReceived(subscriber: SubscriberKit) {
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:SubscriberVideoListener:onVideoDataReceived", mutableMapOf<String?, Any?>(
                "tb_session" to sessionInfo.toString(),
                "tb_subscriber" to sessionInfo.getOrCreateSubscriber(subscriber).toString()
            )
        )
    }

    override fun onVideoDisableWarning(subscriber: SubscriberKit) {
        val galtaVikSubscriber = sessionInfo.getOrCreateSubscriber(subscriber)
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:SubscriberVideoListener:onVideoDisableWarning", mutableMapOf<String?, Any?>(
                "tb_session" to sessionInfo.toString(),
                "tb_subscriber" to galtaVikSubscriber.toString()
            )
        )
        callHolder?.run {
            val cm = target as VideoChatManager
            // Runs only while the manager has a call; with no call, the warning is logged and
            // nothing else happens.
            cm.call?.run { cm.analyticsHelper.connect(this) }
        }
    }

    override fun onVideoDisableWarningLifted(subscriber: SubscriberKit) {
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:SubscriberVideoListener:onVideoDisableWarningLifted", mutableMapOf<String?, Any?>(
                "tb_session" to sessionInfo.toString(),
                "tb_subscriber" to sessionInfo.getOrCreateSubscriber(subscriber).toString()
            )
        )
    }

    /**
     * The reason string is logged as given; onVideoEnabled also receives one but does not record
     * it.
     */
    override fun onVideoDisabled(subscriber: SubscriberKit, reason: String) {
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:SubscriberVideoListener:onVideoDisabled", mutableMapOf<String?, Any?>(
                "tb_session" to sessionInfo.toString(),
                "tb_subscriber" to sessionInfo.getOrCreateSubscriber(subscriber).toString(),
                "tb_reason" to reason
            )
        )
    }

    override fun onVideoEnabled(subscriber: SubscriberKit, reason: String) {
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "GaltaVik:SubscriberVideoListener:onVideoEnabled", mutableMapOf<String?, Any?>(
                "tb_session" to sessionInfo.toString(),
                "tb_subscriber" to sessionInfo.getOrCreateSubscriber(subscriber).toString()
            )
        )
    }
}
