package analytics

import app.delegates.MultiTypeHandler
import app.events.EventWrapper
import app.factories.CaseInvoker
import co.zenrivel.zenrivel.utils.feature.AndroidFeatureManager
import co.zenrivel.zenrivel.utils.feature.FeatureManagerProvider
import device.DeviceDetails
import payloads.Payload

/**
 * Adds platform, device and feature flag details to the properties of every event.
 */
class SourceMiddleware(
    val holder: CaseInvoker,
    val deviceInfo: MultiTypeHandler
) {
    fun intercept(q: EventWrapper) {
        // A missing or non-map "properties" value is treated as empty.
        val payload = q.payload as Payload
        @Suppress("UNCHECKED_CAST")
        val properties = payload.values["properties"] as? Map<String, Any?> ?: emptyMap()
        // holder.target must be an AnalyticsManager, or this cast throws.
        val userEmailDomain = (holder.target as AnalyticsManager).userState
        val deviceData = deviceInfo.delegate as DeviceDetails

        @Suppress("UNCHECKED_CAST")
        val serverFeatures = userEmailDomain.c as List<String>?
        val clientFeatures = FeatureManagerProvider.featureManager as AndroidFeatureManager
        val sourceMap = mutableMapOf<String, Any?>("Platform" to "Android", "device_name" to deviceData.name)
        // The enabled server and client feature flags are only added when the server list is known
        if (serverFeatures != null) {
            sourceMap["server_features_enabled"] = serverFeatures
            sourceMap["client_features_enabled"] =
                serverFeatures.filter { serverFeature -> clientFeatures.isFeatureEnabled(serverFeature) }
        }
        (userEmailDomain.d as Boolean?)?.let { hasPrimaryCoach -> sourceMap["has_primary_coach"] = hasPrimaryCoach }
        // In a map plus, sourceMap keys win: {"Platform": "web", "x": 1} becomes {"Platform":
        // "Android", "x": 1, …}.
        payload.put("properties", (properties + sourceMap))

        // Hand the payload to the next middleware, or to the callback after the last one
        val middlewares = q.middlewares as List<*>
        val callback = q.callback as com.segment.analytics.o_2
        val index = q.index
        // index points at the next middleware. With two entries, 0 runs entry 0 with index 1, 1
        // runs entry 1 with index 2, and 2 hands the payload to the callback.
        if (index < middlewares.size) {
            val next = EventWrapper(index + 1, payload, middlewares, callback)
            (middlewares[index] as SourceMiddleware).intercept(next)
            return
        }
        callback.c(payload)
    }
}
