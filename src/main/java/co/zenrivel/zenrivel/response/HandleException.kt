package co.zenrivel.zenrivel.response

/** Handles [err] as a failure that [message] describes. */
fun ErrorHandler.handleException(err: Throwable, message: String) = handleError(message = message, throwable = err)
