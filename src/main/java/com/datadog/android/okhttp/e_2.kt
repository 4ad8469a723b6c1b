/*
 * Wraps Datadog's interceptor, built once from the traced hosts and, when it has the right type, a
 * RUM resource attributes provider, and hands every request chain to it.
 */
package com.datadog.android.okhttp

import com.datadog.android.rum.RumResourceAttributesProvider
import com.datadog.android.trace.TracingHeaderType
import okhttp3.Interceptor
import okhttp3.Response

/**
 * RUM and trace interceptor for the traced hosts: Datadog's interceptor built from the settings.
 */
class e_2(
    hosts: Map<String, Set<TracingHeaderType>>,
    sdkInstanceName: String?,
    attributesProvider: Any?,
    requestListener: Any?,
    sampler: Any?,
    contextInjection: Any?,
    traceOrigin: String?,
) : Interceptor {
    /**
     * Built at construction and shared by all calls to intercept.
     */
    private val interceptor: Interceptor =
        DatadogInterceptor.Builder(hosts)
            .apply {
                // The provider arrives untyped; null, or any value that is not a
                // RumResourceAttributesProvider, skips the setter and leaves the builder's
                // default.
                if (attributesProvider is RumResourceAttributesProvider) {
                    setRumResourceAttributesProvider(attributesProvider)
                }
            }.build()

    override fun intercept(chain: Interceptor.Chain): Response = interceptor.intercept(chain)
}
