/*
 * Models a web view timing trace as an analytics event; its data getter builds a fresh snake_case
 * map on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class WebViewTrace(
    val name: String,
    val traceId: String,
    val traceDuration: Double,
    val loadType: LoadType? = null,
    override val eventName: String = "Web View Trace",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            return buildMap {
                put("name", name)
                put("trace_id", traceId)
                put("trace_duration", traceDuration)
                // load_type is left out entirely when loadType is null.
                loadType?.let { put("load_type", it.rawValue) }
            }
        }


}
