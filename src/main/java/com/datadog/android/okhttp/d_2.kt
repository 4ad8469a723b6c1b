package com.datadog.android.okhttp

import com.datadog.android.trace.TracingHeaderType

/**
 * Settings for one Datadog interceptor: the traced hosts with their header types, and the
 * optional SDK instance name (a), request listener (b), trace origin (c), sampler (d) and context
 * injection (e). Unset values keep Datadog's defaults.
 */
class d_2(val hosts: Map<String, Set<TracingHeaderType>>) {
    @JvmField var a: String? = null
    @JvmField var b: Any? = null
    @JvmField var c: String? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
}
