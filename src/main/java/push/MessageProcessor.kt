/*
 * Collects push handling dependencies when built and reports each delivered message to analytics.
 * trackMessage picks a source from the message data and Courier's check, then builds one delivery
 * event from data keys and whether the app is in the foreground.
 */
package push

import analytics.Analytics
import analytics.Analytics2
import co.zenrivel.zenrivel.analytics.events.PushNotificationDelivered
import co.zenrivel.zenrivel.analytics.events.PushNotificationSource
import co.zenrivel.zenrivel.managers.NotificationHelper
import co.zenrivel.zenrivel.network.courier.CourierManager
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.CourierManagerHolder
import com.google.firebase.messaging.RemoteMessage

/** What the push service needs to handle a message: Courier, analytics, error log and the notifier. */
class MessageProcessor {
    /**
     * These initializers run once at construction, so each processor keeps what the holders and
     * the app context gave at that moment.
     */
    val courierManager: CourierManager = CourierManagerHolder.manager
    val analytics: Analytics = Analytics2.analytics
    val logger = ErrorLogger()
    val notifier = NotificationHelper(AppGlobals.context())

    /** Tracks the delivery; conversation messages are tracked under their own category. */
    fun trackMessage(message: RemoteMessage, isConversation: Boolean) {
        // Checks run in order, so a message with "_ab" set to "true" counts as Braze even if
        // Courier would also track it.
        val source = when {
            message.data["_ab"] == "true" -> PushNotificationSource.BRAZE
            CourierManager.isTrackingMessage(message) -> PushNotificationSource.COURIER
            else -> PushNotificationSource.ZENRIVEL
        }
        // Missing data keys become null fields; a conversation's category is the fixed
        // "conversation" rather than its "event" value.
        Analytics2.track(
            analytics,
            PushNotificationDelivered(
                isAppOnBackground = !AppGlobals.isInForeground(),
                source = source,
                deepLink = message.data["link"],
                category = if (isConversation) "conversation" else message.data["event"],
                templateId = message.data["template_id"],
            ),
        )
    }
}
