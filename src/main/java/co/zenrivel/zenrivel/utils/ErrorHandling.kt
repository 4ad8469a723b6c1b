package co.zenrivel.zenrivel.utils

import co.zenrivel.zenrivel.response.ErrorHandler

/** Reports a view model's load error to the shared error handler. */
object ErrorHandling {
    @JvmStatic
    fun handleError(
        handler: ErrorHandler,
        owner: Any?,
        message: String,
        dismiss: (() -> Unit)?,
        retry: (() -> Unit)?,
        error: Throwable?,
        presentation: ErrorPresentation,
    ) {
        handler.handleError(null, message, error, dismiss, retry)
    }
}
