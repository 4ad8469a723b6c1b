package analytics

import android.content.Context
import androidx.fragment.app.F_2
import co.zenrivel.zenrivel.models.User

/** Where the app sends its analytics events and screen lifecycle logs. */
interface Analytics {
    fun trackEvent(event: AnalyticsEvent, propertiesMap: MutableMap<String?, Any?> = mutableMapOf())

    fun trackEventName(eventName: String)

    fun trackEventWithProperties(eventName: String, properties: MutableMap<String?, Any?>)

    fun onCreate(obj: Any?, savedInstanceState: Boolean)

    fun onAttach(fragmentApp: F_2, attachContext: Context)

    fun onViewCreated(fragmentApp: F_2, savedInstanceState: Boolean)

    fun onStart(obj: Any?)

    fun onResume(obj: Any?)

    fun onPause(obj: Any?)

    fun onStop(obj: Any?)

    fun onViewDestroy(fragmentApp: F_2)

    fun onDestroy(obj: Any?)

    fun trackClick(event: String, from: String, to: String)

    fun logMessage(message: String)

    fun setUser(user: User, contextIsMember: Boolean?)

    /** Logs a tap that leads from one screen to another, as [trackClick] does. */
    fun trackTap(event: String, from: String, to: String) = trackClick(event, from, to)

    fun putValue(event: String, from: String, to: String) = trackClick(event, from, to)

    fun track(event: AnalyticsEvent) = trackEvent(event, mutableMapOf())

    fun track(eventName: String, properties: Map<String, Any?> = emptyMap()) =
        trackEventWithProperties(eventName, properties.toMutableMap<String?, Any?>())

    /** Sends named log events with their details. */
    val logger: AnalyticsLogger get() = AnalyticsLogger(this)

    companion object {
        /** The app-wide tracker that App sets up. */
        @JvmStatic
        val analytics: AnalyticsTracker get() = AnalyticsHolder.analytics
    }
}

/** Sends one event with the action taken, the screen it was taken on and the item it concerns. */
class AnalyticsLogger(val analytics: Analytics) {
    fun withNameAndDetails(event: String, action: String, group: String, screen: String, itemID: Long) =
        analytics.trackEventWithProperties(
            event,
            mutableMapOf("action" to action, "group" to group, "screen" to screen, "item_id" to itemID),
        )
}
