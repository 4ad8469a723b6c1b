/*
 * Receives Firebase Cloud Messaging pushes and new device tokens. onCreate fills the lateinit
 * courierManager and messageProcessor, so it must run before either callback. A push goes to Braze
 * first, and if Braze claims it the push is only tracked. Otherwise the push's type is resolved,
 * an analytics event is sent, and a when over MessageType builds a PushPayload or returns null to
 * drop the push. A payload with a title is tagged with its source, tracked and shown through the
 * processor's notifier.
 */
package co.zenrivel.zenrivel.components.gcm

import push.MessageProcessor
import push.PushPayload
import logging.Logs
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.core.os.bundleOf
import co.zenrivel.zenrivel.analytics.events.PushNotificationSource
import co.zenrivel.zenrivel.network.courier.CourierErrorHandler
import co.zenrivel.zenrivel.network.courier.CourierLogAction
import co.zenrivel.zenrivel.network.courier.CourierManager
import co.zenrivel.zenrivel.network.services.UserData
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import com.braze.push.BrazeFirebaseMessagingService
import com.courier.android.Courier
import com.courier.android.models.CourierPushProvider
import com.courier.android.modules.setToken
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.CourierManagerHolder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class ZenriVelMessagingService : FirebaseMessagingService() {
    private lateinit var messageProcessor: MessageProcessor
    lateinit var  courierManager: CourierManager

    override fun onCreate() {
        super.onCreate()
        courierManager = CourierManagerHolder.manager
        messageProcessor = MessageProcessor()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val log = Logs.instance
        log.tag("APP_PUSH")
        log.debug("ZenriVelMessagingService FCM Message Received from %s", message.from)

        val processor = messageProcessor
        // A true result means Braze took the message, so it is tracked as a non-conversation and
        // nothing below runs.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)) {
            processor.trackMessage(message, false)
            return
        }
        val courier = processor.courierManager
        // Courier tracking messages become COURIER whatever their data holds. Otherwise the data
        // "event" value is matched against each MessageType key, so a missing or unrecognised
        // event falls to UNKNOWN.
        val type = if (!CourierManager.isTrackingMessage(message)) {
            val key = message.data["event"] ?: MessageType.UNKNOWN.key
            MessageType.entries.firstOrNull { it.key == key } ?: MessageType.UNKNOWN
        } else {
            MessageType.COURIER
        }
        // Notification fields take precedence, and a data-only push still gets its title and body
        // from data["title"] and data["body"].
        val title = message.notification?.title ?: message.data["title"]
        val body = message.notification?.body ?: message.data["body"]
        (processor.analytics as AnalyticsTracker).trackEventWithProperties(
            "Firebase Service Message Received",
            mutableMapOf<String?, Any?>(
                "messageType" to type,
                "hasNotification" to (message.notification != null),
                "title" to title,
                "body" to body
            )
        )
        val logger = processor.logger
        // A null result drops the push with no notification. A payload carries the notification's
        // bundle and whether the push is a conversation.
        val payload: PushPayload? = when (type) {
            MessageType.APPOINTMENT_REMINDER -> {
                val appointmentId = message.data["appointment_id"]
                if (appointmentId == null) {
                    val error = UnexpectedNullObjectException("appointment_id not in message")
                    // Drop the current frame so the report points at the caller
                    error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                    l2_2.b(logger, "appointment_id not in message", error, 4)
                    null
                } else {
                    PushPayload(
                        bundleOf(
                            "event" to MessageType.APPOINTMENT_REMINDER.key,
                            "appointment_id" to appointmentId
                        ),
                        false
                    )
                }
            }
            MessageType.MESSAGE -> {
                // This warns only when both IDs are absent. The payload is built either way, with
                // each ID copied only when present.
                if (message.data["sender_id"] == null && message.data["conversation_id"] == null) {
                    l2_2.c(logger, "Message Created Without Coach/Conversation ID", null, 2)
                }
                val senderId = message.data["sender_id"]
                val conversationId = message.data["conversation_id"]
                val bundle = Bundle()
                bundle.putString("event", MessageType.MESSAGE.key)
                if (senderId != null) {
                    bundle.putString("sender_id", senderId)
                }
                if (conversationId != null) {
                    bundle.putString("conversation_id", conversationId)
                }
                // true marks the push as a conversation, and that flag is passed on to
                // trackMessage and showNotification.
                PushPayload(bundle, true)
            }
            MessageType.SESSION_EXPIRING -> {
                PushPayload(bundleOf("event" to MessageType.SESSION_EXPIRING.key), false)
            }
            MessageType.DEEP_LINK -> {
                val link = message.data["link"]
                if (link == null) {
                    val error = UnexpectedNullObjectException("link not in message")
                    // Drop the current frame so the report points at the caller
                    error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                    l2_2.b(logger, "link not in message", error, 4)
                    null
                } else {
                    PushPayload(
                        bundleOf(
                            "event" to MessageType.DEEP_LINK.key,
                            "link" to link
                        ),
                        false
                    )
                }
            }
            MessageType.COURIER -> {
                val parsed = CourierManager.parseMessage(message)
                val bundle = Bundle()
                // The tracking URL is always stored. With no click action the bundle gets no
                // "event" key, but the push still goes on and is shown if it has a title.
                bundle.putString("courier_tracking_url", parsed.trackingUrl)
                val templateId = parsed.templateId
                if (templateId != null) {
                    bundle.putString("template_id", templateId)
                }
                val clickActionUrl = parsed.clickActionUrl
                if (clickActionUrl != null) {
                    bundle.putString("link", clickActionUrl)
                    // A click action turns the Courier push into a DEEP_LINK event with the URL
                    // under "link", the same shape the DEEP_LINK branch builds.
                    bundle.putString("event", MessageType.DEEP_LINK.key)
                } else {
                    logger.warn("Invalid Courier Message", "Message does not have clickAction property.", false)
                }
                PushPayload(bundle, false)
            }
            MessageType.NEW_ACTIVITY -> {
                PushPayload(bundleOf("event" to MessageType.NEW_ACTIVITY.key), false)
            }
            MessageType.XRAYS_CREATED -> {
                // Without a data title this push is dropped, even when the notification itself has
                // a title.
                if (message.data["title"] != null) {
                    val bundle = Bundle()
                    bundle.putString("event", MessageType.XRAYS_CREATED.key)
                    val senderId = message.data["sender_id"]
                    if (senderId != null) {
                        bundle.putString("sender_id", senderId)
                    }
                    val conversationId = message.data["conversation_id"]
                    if (conversationId != null) {
                        bundle.putString("conversation_id", conversationId)
                    }
                    PushPayload(bundle, true)
                } else {
                    null
                }
            }
            MessageType.UNKNOWN -> {
                // An unknown push is still shown when it has a title, with a bundle holding only
                // the flags added below.
                PushPayload(bundleOf(), false)
            }
        }
        if (payload != null) {
            // A payload with no title from either source is logged with the raw data entries and
            // dropped.
            if (title == null) {
                logger.warn("Firebase Notification Without Title Received", message.data.entries.joinToString(), false)
                return
            }
            val bundle = payload.bundle
            bundle.putBoolean("firebase_push_notification", true)
            // The source is checked in order: a data "_ab" value of exactly "true" gives BRAZE,
            // then a Courier tracking message gives COURIER, and anything else gives ZENRIVEL.
            val source = if ("true" == message.data["_ab"]) {
                PushNotificationSource.BRAZE
            } else if (CourierManager.isTrackingMessage(message)) {
                PushNotificationSource.COURIER
            } else {
                PushNotificationSource.ZENRIVEL
            }
            bundle.putString("push_notification_source", source.rawValue)
            val isConversation = payload.isConversation
            processor.trackMessage(message, isConversation)
            processor.notifier.showNotification(title, body, bundle, isConversation)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token updates the subscription on the controller's current channel, then is
        // registered with Courier as an FCM token. The Courier callbacks are built on
        // courierManager, which onCreate must have set.
        val pubNub = AppGlobals.channelController()
        val log = Logs.instance
        log.tag("PubNubService")
        log.debug("setDeviceToken %s", token)
        pubNub.updateSubscription(pubNub.currentChannel as UserData?, token)
        Courier.shared.setToken(CourierPushProvider.FIREBASE_FCM, token, CourierLogAction(courierManager, 0), CourierErrorHandler(courierManager, CourierErrorHandler.SET_PUSH_TOKEN))
    }
}
