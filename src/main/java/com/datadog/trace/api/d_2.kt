package com.datadog.trace.api

import java.util.concurrent.ConcurrentHashMap

/** Collects the configuration values the tracer reads, each with where it came from; [b] is the shared one. */
class d_2 {
    @JvmField
    val values = ConcurrentHashMap<String, Pair<Any?, ConfigOrigin?>>()

    fun a(key: String?, value: Any?, origin: ConfigOrigin?) {
        if (key != null) {
            values[key] = Pair(value, origin)
        }
    }

    companion object {
        @JvmField
        val b = d_2()
    }
}
