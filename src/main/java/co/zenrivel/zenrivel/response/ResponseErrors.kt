package co.zenrivel.zenrivel.response

import androidx.lifecycle.LifecycleOwner

/** Error handling calls with their optional arguments left at their defaults. */
object ResponseErrors {
    /**
     * Hands [e] to [handler] with a retry and no dismiss callback. [defaults] marks the optional
     * arguments left out; only the dismiss callback is left out here.
     */
    @JvmStatic
    fun handleError(
        handler: ErrorHandler,
        owner: LifecycleOwner?,
        description: String,
        e: Throwable?,
        retry: (() -> Unit)?,
        defaults: Int
    ) = handler.handleError(owner, description, e, null, retry)

    @JvmStatic
    fun handle(handler: ErrorHandler, owner: LifecycleOwner?, description: String, e: Throwable?, retry: (() -> Unit)?, defaults: Int) =
        handleError(handler, owner, description, e, retry, defaults)

    /** Carries a failure over to a response of another data type. */
    @JvmStatic
    fun toError(failed: ErrorResponse2): ErrorResponse2 = ErrorResponse2(failed.type, failed.throwable)
}
