package com.google.android.gms.internal.mlkit_vision_common

import reporting.ErrorReporter

/** Error reporting with its optional arguments left at their defaults. */
object l2_2 {
    /**
     * Logs [exception] under [context] as unexpected. [defaults] marks which optional arguments
     * were left out; only `expected` is optional here, and it defaults to false.
     */
    @JvmStatic
    @JvmOverloads
    fun b(reporter: ErrorReporter, context: String, exception: Throwable?, defaults: Int = 4) {
        reporter.logException(context, exception, false)
    }

    /** Logs [exception] under [context] as an unexpected warning; [defaults] as for [b]. */
    @JvmStatic
    @JvmOverloads
    fun c(reporter: ErrorReporter, context: String, exception: Throwable?, defaults: Int = 4) {
        reporter.logWarningException(context, exception, false)
    }
}
