package com.google.android.gms.internal.mlkit_vision_common

import reporting.ErrorReporter

/** Reports an error through a reporter. */
object ErrorReporting {
    @JvmStatic
    fun reportError(reporter: ErrorReporter, message: String, error: Throwable) {
        reporter.logException(message, error)
    }
}
