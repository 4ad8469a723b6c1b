package co.zenrivel.zenrivel.utils

import reporting.ErrorReporter

/** Reports to [delegate], or to a new [ErrorLogger] when none is given. */
class CoroutineErrorHandler(delegate: ErrorReporter?) : ErrorReporter by (delegate ?: ErrorLogger())
