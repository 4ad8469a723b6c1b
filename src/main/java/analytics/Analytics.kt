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
}
