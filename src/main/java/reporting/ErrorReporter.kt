/*
 * Variants that take a throwable join context and message into one "context: message" string
 * before passing them on. Several variants pass expected as false rather than their own flag.
 */
package reporting

/**
 * Where the app reports problems. [ErrorLogger][co.zenrivel.zenrivel.utils.ErrorLogger] is the
 * app's implementation; the other members hand on to these four.
 */
interface ErrorReporter {
    fun warn(context: String?, errorMessage: String, expected: Boolean)

    fun error(context: String?, errorMessage: String, expected: Boolean)

    fun logException(context: String, exception: Throwable?, expected: Boolean = false)

    fun logWarningException(context: String, exception: Throwable?, expected: Boolean)

    /**
     * "Sync" and "timeout" become "Sync: timeout", and expected passes through unchanged.
     */
    fun error(context: String, errorMessage: String, exception: Throwable?, expected: Boolean) =
        logException("$context: $errorMessage", exception, expected)

    /**
     * logMessage and log both go straight to warn.
     */
    fun logMessage(context: String?, errorMessage: String, expected: Boolean) = warn(context, errorMessage, expected)

    fun log(context: String?, errorMessage: String, expected: Boolean) = warn(context, errorMessage, expected)

    /**
     * isXrayException is not passed on, so the report goes out as an unexpected error.
     */
    fun report(context: String, message: String, isXrayException: Boolean) = error(context, message, false)

    /**
     * includeStackTrace is not passed on, and expected is false.
     */
    fun report(message: String, exception: Throwable, includeStackTrace: Boolean) = logException(message, exception, false)

    fun reportError(context: String, message: String, expected: Boolean) = error(context, message, expected)

    fun reportException(context: String, exception: Throwable, expected: Boolean) = logException(context, exception, expected)

    /**
     * Goes to the warning path instead of logException, with expected false.
     */
    fun warn(context: String, errorMessage: String, exception: Throwable?) =
        logWarningException("$context: $errorMessage", exception, false)

    /** Starts a report of [context] that is filled in and then sent. */
    fun createEvent(context: String) = ErrorEvent(this, context)

    /**
     * No context and expected true, so these entries are expected warnings.
     */
    fun addToLog(message: String) = warn(null, message, true)

    /**
     * The message becomes the context, the throwable is optional, and the report is unexpected.
     */
    fun addToCriticalLog(message: String, exception: Throwable? = null) = logException(message, exception, false)
}
