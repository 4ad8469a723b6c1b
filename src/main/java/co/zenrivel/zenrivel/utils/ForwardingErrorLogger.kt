/*
 * Wraps its own ErrorLogger so that plain warnings and errors always count as unexpected, reaching
 * compatHub's logger and the handled exception event, while throwables keep the flag the caller
 * passed.
 */
package co.zenrivel.zenrivel.utils

import reporting.ErrorReporter

/**
 * Delegates to [ErrorLogger], always passing `expected=false` for [warn] and [error].
 */
class ForwardingErrorLogger : ErrorReporter {
    /**
     * Each forwarding logger builds and holds a separate ErrorLogger.
     */
    private val delegate = ErrorLogger()

    override fun warn(context: String?, errorMessage: String, expected: Boolean) =
        delegate.warn(context, errorMessage, expected = false)

    override fun error(context: String?, errorMessage: String, expected: Boolean) =
        delegate.error(context, errorMessage, expected = false)

    override fun logException(context: String, exception: Throwable?, expected: Boolean) =
        delegate.logException(context, exception, expected)

    override fun logWarningException(context: String, exception: Throwable?, expected: Boolean) =
        delegate.logWarningException(context, exception, expected)
}
