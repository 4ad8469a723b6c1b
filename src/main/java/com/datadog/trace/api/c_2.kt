package com.datadog.trace.api

/** The tracer's settings; [x1] is the shared instance and [r] its trace-id mode. */
class c_2 {
    @JvmField
    var r: Int = 0

    companion object {
        @JvmField
        val x1 = c_2()
    }
}
