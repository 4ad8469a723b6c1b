/*
 * Runs one cleanup step, picked by context, when this session listener is cancelled. 0 cancels
 * every notification through the notification manager, and 1 signs out of Courier. 2 updates the
 * PubNub subscription with a null first argument, and any other value removes all WebView cookies.
 * Each call does exactly one of these steps, so clearing everything needs one task per context
 * value.
 */
package app.session

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.managers.NotificationHelper
import co.zenrivel.zenrivel.network.authentication.AbstractSessionListener
import co.zenrivel.zenrivel.network.courier.CourierErrorHandler
import co.zenrivel.zenrivel.network.courier.CourierLogAction
import com.courier.android.Courier
import com.courier.android.modules.signOut
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.CourierManagerHolder
import Ub.TaggedLogger
import android.webkit.CookieManager

// Clears one kind of per-user state, chosen by context
class SessionCleanupTask(val context: Int): AbstractSessionListener() {
    override fun onCancelled() {
        when (context) {
            0 -> {
                NotificationHelper.instanceLazy
                NotificationHelper.instanceLazy.value.notificationManager.cancelAll()
            }
            1 -> {
                val courierManager = CourierManagerHolder.manager
                // Both the log action and the error handler are built on the same courier manager,
                // and the handler is tagged with SIGN_OUT for this call.
                Courier.shared.signOut(
                    CourierLogAction(courierManager, 1),
                    CourierErrorHandler(courierManager, CourierErrorHandler.SIGN_OUT)
                )
            }
            2 -> {
                App.appContext
                val pubNubService = AppGlobals.channelController()
                val logger = TaggedLogger.shared
                logger.tag("PubNubService")
                logger.d("setUserData %s", null)
                // The current deviceToken is cast to String?, so a null token passes through as
                // null, while a non-String value would throw ClassCastException.
                pubNubService.updateSubscription(null, pubNubService.deviceToken as String?)
            }
            else -> {
                // With a null callback the removal still runs, but no result about removed cookies
                // is reported back.
                CookieManager.getInstance().removeAllCookies(null)
            }
        }
    }
}
