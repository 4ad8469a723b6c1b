package reporting

/** A report built step by step: what happened ([withAnalyticsEvent]), its cause, then [send]. */
class ErrorEvent(private val reporter: ErrorReporter, private val context: String) {
    private var details = ""
    private var throwable: Throwable? = null

    fun withAnalyticsEvent(details: String) = apply { this.details = details }

    fun withThrowable(throwable: Throwable?) = apply { this.throwable = throwable }

    fun send() = reporter.logException("$context: $details", throwable, false)
}
