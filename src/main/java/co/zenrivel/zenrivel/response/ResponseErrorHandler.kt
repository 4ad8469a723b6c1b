package co.zenrivel.zenrivel.response

/** Hands a view model's load error, with its retry action, to the shared error handler. */
object ResponseErrorHandler {
    @JvmStatic
    fun handle(handler: ErrorHandler, owner: Any?, tag: String, error: Throwable?, retry: (() -> Unit)?) {
        handler.handleError(null, tag, error, null, retry)
    }
}
