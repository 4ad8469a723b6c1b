package com.datadog.android.trace.internal.domain.event

/** Carries one value, [b], for the role [kind] names (kind 0: a WebView message port). */
class e_2(@JvmField val kind: Int) {
    @JvmField
    var b: Any? = null
}
