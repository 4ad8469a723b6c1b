package errors

import androidx.lifecycle.LifecycleOwner
import co.zenrivel.zenrivel.response.ErrorHandler
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands each stream failure to [errorHandler] under [description], for [owner], with the optional
 * dismiss and retry actions.
 */
class ErrorConsumer(
    @JvmField val errorHandler: ErrorHandler,
    @JvmField val owner: LifecycleOwner?,
    @JvmField val description: String,
    @JvmField val dismiss: (() -> Unit)? = null,
    @JvmField val retry: (() -> Unit)? = null
) : Consumer<Throwable> {

    /** [defaults] marks which of the optional actions were left out; both are null here. */
    constructor(
        errorHandler: ErrorHandler,
        owner: LifecycleOwner?,
        description: String,
        dismiss: (() -> Unit)?,
        retry: (() -> Unit)?,
        defaults: Int
    ) : this(errorHandler, owner, description, dismiss, retry)

    override fun accept(error: Throwable) {
        errorHandler.handleError(owner, description, error, dismiss, retry)
    }
}
