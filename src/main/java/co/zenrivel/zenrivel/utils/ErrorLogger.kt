/*
 * Sends warnings, errors and caught throwables to three places: a line through Logs, an analytics
 * event, and the reporter returned by MonitoringInitializer. The four public methods only choose a
 * level and pass on to logMessage for text or logThrowable for throwables, and a null throwable
 * falls back to logMessage. Whether an event counts as expected decides the event name and whether
 * compatHub's logger sees it at all. The monitoring reporter gets every event, with the expected
 * flag attached.
 */
package co.zenrivel.zenrivel.utils

import analytics.SegmentAnalyticsHolder
import analytics.AnalyticsManager
import analytics.MonitoringInitializer
import analytics.compatHub
import analytics.log
import co.zenrivel.zenrivel.analytics.CrashlyticsManager.Level
import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.network.data.exceptions.WebServiceException
import logging.Logs
import reporting.ErrorReporter
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class ErrorLogger : ErrorReporter {

    /**
     * Read once when the logger is built; while its client is null, every track call below does
     * nothing.
     */
    private val analytics = SegmentAnalyticsHolder.analytics
    private val logger = compatHub
    /**
     * A function rather than a stored value, so MonitoringInitializer is fetched again on each
     * report.
     */
    private val analyticsProvider = { MonitoringInitializer }

    override fun warn(context: String?, errorMessage: String, expected: Boolean) {
        logMessage(Level.WARNING, context, errorMessage, expected)
    }

    override fun error(context: String?, errorMessage: String, expected: Boolean) {
        logMessage(Level.ERROR, context, errorMessage, expected)
    }

    override fun logException(context: String, exception: Throwable?, expected: Boolean) {
        logThrowable(Level.ERROR, context, exception, expected)
    }

    override fun logWarningException(context: String, exception: Throwable?, expected: Boolean) {
        logThrowable(Level.WARNING, context, exception, expected)
    }

    private fun logMessage(level: Level, context: String?, errorMessage: String, expected: Boolean) {
        Logs.tag("ErrorLog")
        Logs.d("$level context='$context' message='$errorMessage' expected='$expected'")
        // Expected messages skip compatHub's logger and are tracked as a handled expected
        // exception; all others are logged there first and tracked as a handled exception.
        if (expected) {
            analytics.client?.track(
                "Handled Expected Exception",
                mapOf("context" to context, "exception_message" to errorMessage),
            )
        } else {
            logger.log(level, context, errorMessage)
            analytics.client?.track(
                "Handled Exception",
                mapOf("context" to context, "exception_message" to errorMessage),
            )
        }
        // Both branches end here, with context and message joined, so context "Login" and message
        // "timeout" give "Login : timeout"; a null context shows as "null".
        analyticsProvider().reportError("$context : $errorMessage", context, null, expected, level)
    }

    private fun logThrowable(level: Level, context: String, throwable: Throwable?, expected: Boolean) {
        // A null throwable is reported as the plain message "Unknown Error", keeping the same
        // level and expected flag.
        if (throwable == null) {
            logMessage(level, context, "Unknown Error", expected)
            return
        }

        // Only an HttpException is replaced; any other throwable reaches compatHub's logger and
        // the reporter unchanged.
        var thr: Throwable = throwable
        // Wrap HttpException in an IOException whose stack trace skips the leading ErrorLogger frames.
        if (throwable is HttpException) {
            thr = IOException(throwable).also {
                it.stackTrace = it.stackTrace
                    .dropWhile { element -> element.className == ErrorLogger::class.java.name || element.className.startsWith(ErrorLogger::class.java.name + "$") }
                    .toTypedArray()
            }
        }

        // The caller's flag can only be raised here, never cleared, and the chain is walked from
        // the original throwable, not the wrapper. An IOException caused by UnknownHostException
        // counts as expected, while a WebServiceException with status 500 and no matching cause
        // does not.
        val isExpected = expected || run {
            // expected if the exception or one of its causes is a 401 response or a network error
            var cause: Throwable? = throwable
            var shouldSkip = false
            // Stops at the first match or at the end of the cause chain.
            while (cause != null && !shouldSkip) {
                shouldSkip = (cause is WebServiceException && cause.error?.statusCode == 401) ||
                        cause is SSLException ||
                        cause is SocketException ||
                        cause is UnknownHostException ||
                        cause is NoNetworkConnectionException ||
                        cause is SocketTimeoutException
                cause = cause.cause
            }
            shouldSkip
        }

        Logs.tag("ErrorLog")
        Logs.e(throwable, "$level context='$context' expected='$isExpected'")
        // The deepest cause, or the throwable itself when it has none; the analytics properties
        // carry both the outer and the root message and class name.
        val rootCause = throwable.cause?.let { getRootCause(it) } ?: throwable
        if (isExpected) {
            analytics.client?.track(
                "Handled Expected Exception",
                AnalyticsManager.exceptionProperties(context, throwable.message, throwable.javaClass.simpleName, rootCause.message, rootCause.javaClass.simpleName),
            )
        } else {
            // compatHub's logger and the reporter get thr, the IOException wrapper for an
            // HttpException, while Logs and analytics use the original.
            logger.log(level, context, throwable = thr)
            analytics.client?.track(
                "Handled Exception",
                AnalyticsManager.exceptionProperties(context, throwable.message, throwable.javaClass.simpleName, rootCause.message, rootCause.javaClass.simpleName),
            )
        }
        // Unlike logMessage, the reporter gets the bare context as its message text and the
        // throwable on its own.
        analyticsProvider().reportError(context, context, thr, isExpected, level)
    }

    companion object {
        @JvmStatic
        fun getRootCause(throwable: Throwable): Throwable {
            // Recurses down cause links until one has no cause, so A caused by B caused by C gives
            // C, and a throwable with no cause gives itself.
            return throwable.cause?.let { getRootCause(it) } ?: throwable
        }
    }

}
