/*
 * Wraps the Courier SDK: construction logs a line and initializes the SDK with the app, and each
 * public call starts work on the application coroutine scope, with failures sent to an ErrorLogger
 * under a named label. The companion turns a Firebase RemoteMessage's data map into CourierData
 * and decides whether a message carries a Courier tracking URL.
 */
package co.zenrivel.zenrivel.network.courier

import coroutines.AppCoroutines
import logging.Logs
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import com.courier.android.Courier
import com.courier.android.models.CourierTrackingEvent
import com.google.firebase.messaging.RemoteMessage

class CourierManager constructor(
    app: App,
) {

    /**
     * CourierErrorHandler reads this as its log tag.
     */
    val tag = "Courier"

    private val exceptionHandler = ErrorLogger()
    private val scope = AppCoroutines.getInstance().applicationScope


    init {
        Logs.instance.apply {
            setTag("Courier")
            info("Courier initialized")
        }
        Courier.initialize(app)
    }

    fun signIn(userId: Int) {
        scope.launchWithDefaultHandler(
            "Courier Token fetch failed",
            exceptionHandler,
            signInBlock(userId, this)
        )
    }

    fun trackDeliveredEvent(message: RemoteMessage) {
        // Parsing runs on the caller's thread before launch, so a message without trackingUrl
        // throws here from the cast rather than inside the coroutine handler.
        val data = parseMessage(message)
        scope.launchWithDefaultHandler(
            "Courier tracking failed",
            ErrorLogger(),
            trackDeliveredEventBlock(data.trackingUrl, CourierTrackingEvent.DELIVERED, this)
        )
    }

    fun trackPushNotificationClicked(message: String) {
        scope.launchWithDefaultHandler(
            "Courier tracking failed",
            ErrorLogger(),
            trackPushNotificationClickedBlock(message, this)
        )
    }


    companion object {
        internal fun parseMessage(message: RemoteMessage): CourierData {
            return CourierData(
                clickActionUrl = message.data["clickAction"],
                trackingUrl = message.data["trackingUrl"] as String,
                templateId = message.data["template_id"]
            )
        }

        /**
         * True only when trackingUrl exists and contains tracking.example; a payload without that
         * key, or with a URL lacking that text, gives false.
         */
        fun isTrackingMessage(message: RemoteMessage) =
            message.data["trackingUrl"]
                ?.takeIf { it.contains("tracking.example") } != null

    }
}
