package analytics

import app.delegates.MultiTypeHandler
import app.factories.CaseInvoker
import app.features.FeatureProviders
import com.segment.analytics.Middleware
import features.AndroidFeatureManager
import sdkcontext.DeviceDetails

/**
 * Adds platform, device and feature flag details to the properties of every event.
 */
class SourceMiddleware(
    val holder: CaseInvoker,
    val deviceInfo: MultiTypeHandler
) : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        // A missing or non-map "properties" value is treated as empty.
        val payload = chain.payload()
        @Suppress("UNCHECKED_CAST")
        val properties = payload["properties"] as? Map<String, Any?> ?: emptyMap()
        // holder.target must be an AnalyticsManager, or this cast throws.
        val userEmailDomain = (holder.target as AnalyticsManager).userState
        val deviceData = deviceInfo.delegate as DeviceDetails

        @Suppress("UNCHECKED_CAST")
        val serverFeatures = userEmailDomain.c as List<String>?
        val clientFeatures = FeatureProviders.featureFlags as AndroidFeatureManager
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

        // Hand the payload to the next middleware, or to the client after the last one
        chain.proceed(payload)
    }
}
