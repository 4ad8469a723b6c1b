package app.ui.binding

import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.utils.ErrorHandling
import co.zenrivel.zenrivel.utils.ErrorPresentation
import io.reactivex.rxjava3.functions.Consumer

/**
 * The error step of a view model's load: reports the error to [handler] under [tag] for [owner],
 * with the optional dismiss and retry actions, shown over the whole screen.
 */
class AuthorizationRequest @JvmOverloads constructor(
    @JvmField val handler: ErrorHandler,
    @JvmField val owner: Any?,
    @JvmField val tag: String,
    @JvmField val dismiss: (() -> Unit)?,
    @JvmField val retry: (() -> Unit)?,
    @JvmField val kind: Int = 0,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorHandling.handleError(handler, owner, tag, dismiss, retry, error, ErrorPresentation.FULL_SCREEN)
    }
}
