/*
 * Wraps Datadog's tracing interceptor, built once from the traced hosts and an optional trace
 * origin, and hands every request chain to it.
 */
package com.datadog.android.okhttp.trace

import com.datadog.android.trace.TracingHeaderType
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Trace-only interceptor for the traced hosts: Datadog's tracing interceptor.
 */
class d_2(
    hosts: Map<String, Set<TracingHeaderType>>,
    sdkInstanceName: String?,
    requestListener: Any?,
    listener: Any?,
    sampler: Any?,
    contextInjection: Any?,
    traceOrigin: String?,
) : Interceptor {
    /**
     * A null traceOrigin skips the setter, so the builder keeps its own origin.
     */
    private val interceptor: Interceptor =
        TracingInterceptor.Builder(hosts)
            .apply { if (traceOrigin != null) setTraceOrigin(traceOrigin) }
            .build()

    override fun intercept(chain: Interceptor.Chain): Response = interceptor.intercept(chain)
}
