/*
 * Sends events to a Segment Analytics instance, copying each property map into a new Segment
 * Properties object first; track and trackEvent behave the same.
 */
package analytics

import com.segment.analytics.Analytics
import com.segment.analytics.Properties

/**
 * Thin wrapper around a Segment [Analytics] instance.
 */

class AnalyticsClient constructor(val analytics: Analytics) {

    fun reset() {
        analytics.reset()
    }

    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        val valueMap = Properties()
        valueMap.putAll(properties)
        analytics.track(eventName, valueMap)
    }

    fun track(eventName: String, properties: Map<String, Any?>) = trackEvent(eventName, properties)
}
