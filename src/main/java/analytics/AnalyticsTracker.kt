/*
 * Sends analytics calls to three sinks: a CompatHub breadcrumb log, segmentManager and
 * datadogManager, and writes a Logs line for each. Events arrive either as AnalyticsEvent objects
 * or as a name with an optional property map, and the helper methods near the end all lead into
 * trackEventWithProperties. Lifecycle hooks and clicks only log text and never reach Segment or
 * Datadog. User identity is shared state: setUser saves the id in commonPreferences, and init
 * reads it back the next time the tracker is constructed.
 */
package analytics

import android.content.Context
import androidx.fragment.app.F_2
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.mapToString
import app.compat.CompatHub
import logging.Logs
import preferences.CommonPreferences
import preferences.commonPreferences

class AnalyticsTracker(
    val segmentManager: AnalyticsManager,
    val datadogManager: MonitoringInitializer
) : Analytics {

    /**
     * Breadcrumb sink that gets a text line for each tracked event, click and logMessage.
     */
    val analyticsLogger: CompatHub = Analytics2.get()
    val screenLogger: ScreenLogger = ScreenLogger()
    /**
     * Persists the user id that setUser writes and init reads back.
     */
    val commonPreferences: CommonPreferences = commonPreferences()

    companion object {
        // event names, property keys and labels the sign-in screens report
        const val EVENT_PRODUCTIVE_RESPONSE = "productive_response"
        const val EVENT_GOOGLE = "google"
        const val CATEGORY_KEY = "category"
        const val TYPE_KEY = "type"
        const val LABEL_KEY = "label"
        const val ERROR_LABEL_KEY = "error_label"
        const val LABEL_NATIVE_APP = "native_app"
        const val LABEL_SUCCESS = "success"
        const val LABEL_NEW_USER = "new_user"
        const val LABEL_EXISTING_USER = "existing_user"
        const val ERROR_LOGIN = "login"

        /** The app-wide tracker, once App has set it up. */
        @JvmStatic
        val defaultTracker: AnalyticsTracker? get() = Analytics2.analytics

        // Passes an empty property map, so only event.data is sent.
        @JvmStatic
        fun track(tracker: Analytics, event: AnalyticsEvent) = tracker.trackEvent(event, mutableMapOf())
    }

    /**
     * Runs during construction, when no user object is available, so Segment's userState gets an
     * empty feature list and null in place of user.features and contextIsMember.
     */
    init {
        // restores the user id saved by setUser
        commonPreferences.userIdOrNull()?.let {
            setUserId(it)
            segmentManager.userState = androidx.work.impl.model.e_2(2, emptyList<String>(), null)
            segmentManager.client?.analytics?.identify(it.toInt().toString())
        }
    }

    /**
     * Segment gets the event and the extra map separately. Datadog gets one merged map, where a
     * key present in both takes its value from propertiesMap. The breadcrumb shows only
     * event.data.
     */
    override fun trackEvent(event: AnalyticsEvent, propertiesMap: MutableMap<String?, Any?>) {
        Logs.tag("Analytics").debug("AnalyticsEvent=%s", event)
        analyticsLogger.track("${event.eventName}: ${event.data.mapToString()}")
        segmentManager.trackEvent(event, propertiesMap)
        datadogManager.trackEvent(event.eventName, event.data + propertiesMap)
    }

    override fun trackEventName(eventName: String) {
        Logs.tag("Analytics").debug("AnalyticsEvent=%s", eventName)
        analyticsLogger.track(eventName)
        // With no properties, Segment and Datadog receive the same empty map.
        val map = mapOf<String, Any?>()
        segmentManager.track(eventName, map)
        datadogManager.trackEvent(eventName, map)
    }

    override fun trackEventWithProperties(eventName: String, properties: MutableMap<String?, Any?>) {
        Logs.tag("Analytics").debug("AnalyticsEvent=%s %s", eventName, properties.mapToString())
        // Only the name goes to the breadcrumb; the properties appear only in the debug line
        // above.
        analyticsLogger.track(eventName)
        segmentManager.track(eventName, properties as Map<String, Any?>)
        datadogManager.trackEvent(eventName, properties)
    }

    /**
     * This hook and the lifecycle hooks below only log a description of the object through
     * logMessage; nothing is sent to Segment or Datadog.
     */
    override fun onCreate(obj: Any?, savedInstanceState: Boolean) {
        logMessage("onCreate hasSavedInstanceState=$savedInstanceState - ${AppUtils.describeObject(obj)}")
    }

    override fun onAttach(fragmentApp: F_2, attachContext: Context) {
        logMessage("onAttach(${AppUtils.describeObject(attachContext)}) - ${AppUtils.describeObject(fragmentApp)}")
    }

    override fun onViewCreated(fragmentApp: F_2, savedInstanceState: Boolean) {
        logMessage("onViewCreated hasSavedInstanceState=$savedInstanceState - ${AppUtils.describeObject(fragmentApp)}")
    }

    override fun onStart(obj: Any?) {
        logMessage("onStart - ${AppUtils.describeObject(obj)}")
    }

    override fun onResume(obj: Any?) {
        logMessage("onResume - ${AppUtils.describeObject(obj)}")
    }

    override fun onPause(obj: Any?) {
        logMessage("onPause - ${AppUtils.describeObject(obj)}")
    }

    override fun onStop(obj: Any?) {
        logMessage("onStop - ${AppUtils.describeObject(obj)}")
    }

    override fun onViewDestroy(fragmentApp: F_2) {
        logMessage("onViewDestroy - ${AppUtils.describeObject(fragmentApp)}")
    }

    override fun onDestroy(obj: Any?) {
        logMessage("onDestroy - ${AppUtils.describeObject(obj)}")
    }

    /**
     * Clicks go only to the breadcrumb and Logs.
     */
    override fun trackClick(event: String, from: String, to: String) {
        analyticsLogger.track("$event from:$from to:$to")
        Logs.tag("Analytics").info("click event=%s from=%s to=%s", event, from, to)
    }

    override fun logMessage(message: String) {
        Logs.tag("Analytics").info(message)
        analyticsLogger.log(message)
    }

    /**
     * The id is stored in commonPreferences so that a later AnalyticsTracker restores it in init.
     */
    override fun setUser(user: User, contextIsMember: Boolean?) {
        Logs.tag("Analytics").info("setUser %d", user.id)

        segmentManager.let {
            // Braze is switched off only when the list holds the exact string Braze.
            it.brazeWrapper.enabled = !user.disabledAnalyticsDestinations.contains("Braze")
            it.userState = androidx.work.impl.model.e_2(2, user.features, contextIsMember)
            it.client?.analytics?.identify(user.id.toString())

            commonPreferences.userId = user.id.toLong()
            setUserId(user.id.toLong())
        }
    }

    /** Logs a tap that leads from one screen to another, as [trackClick] does. */
    fun trackAction(event: String, from: String, to: String) = trackClick(event, from, to)

    /**
     * Copies properties into a new mutable map, so the caller's map is never passed on.
     */
    fun trackEvent(eventName: String, properties: Map<String, Any?>) =
        trackEventWithProperties(eventName, properties.toMutableMap<String?, Any?>())

    /** Sends a page view of the page with this rawValue. */
    fun trackPageView(pageName: String) =
        trackEventWithProperties("Page Viewed", mutableMapOf("page_name" to pageName))

    /**
     * conversationId may be null, and is then sent as a null property value.
     */
    fun trackConversationOpened(conversationId: Any?) =
        trackEventWithProperties("Conversation Opened", mutableMapOf("conversation_id" to conversationId))

    /** Forgets the signed-in user in Segment on sign-out. */
    fun reset() {
        segmentManager.client?.reset()
    }

    /**
     * Sets the id as a decimal string on the breadcrumb log and Datadog, e.g. 42 becomes "42".
     * Segment is identified separately by setUser and init.
     */
    fun setUserId(userId: Long) {

        val uid = userId.toString()
        analyticsLogger.setUserId(uid)

        datadogManager.setUserId(uid)
    }
}
