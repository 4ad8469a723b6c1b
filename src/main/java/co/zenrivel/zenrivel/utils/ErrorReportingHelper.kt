package co.zenrivel.zenrivel.utils

import reporting.ErrorReporter

object ErrorReportingHelper {
    /** Reports [exception] under [context] as unexpected. */
    @JvmStatic
    fun logException(reporter: ErrorReporter, context: String, exception: Throwable) =
        reporter.logException(context, exception, false)
}
