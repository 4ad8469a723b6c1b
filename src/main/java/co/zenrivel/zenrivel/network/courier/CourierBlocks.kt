package co.zenrivel.zenrivel.network.courier

import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.AuthenticationApi
import com.courier.android.Courier
import com.courier.android.models.CourierTrackingEvent
import com.courier.android.modules.signIn
import com.courier.android.modules.trackNotification
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the user's Courier token from the API, then signs the user in to Courier with it.
 */
internal fun signInBlock(userId: Int, manager: CourierManager): suspend CoroutineScope.() -> Unit = {
    val token = NetworkClientHolder.getClient().retrofit.create(AuthenticationApi::class.java).getCourierToken()
    Courier.shared.signIn(
        userId.toString(),
        token.token,
        CourierLogAction(manager, 2),
        CourierErrorHandler(manager, CourierErrorHandler.SIGN_IN),
    )
}

internal fun trackDeliveredEventBlock(
    trackingUrl: String,
    event: CourierTrackingEvent,
    manager: CourierManager,
): suspend CoroutineScope.() -> Unit = {
    Courier.shared.trackNotification(trackingUrl, event)
}

/**
 * The message is the tracking URL of the tapped notification.
 */
internal fun trackPushNotificationClickedBlock(message: String, manager: CourierManager): suspend CoroutineScope.() -> Unit = {
    Courier.shared.trackNotification(message, CourierTrackingEvent.CLICKED)
}
