package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scope that cancels its context when it is closed.
 */
class CloseableCoroutineScope(context: CoroutineContext) : AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        // Cancels the Job in this context, and with it every coroutine launched in the scope. Does
        // nothing if the context has no Job.
        coroutineContext.cancel()
    }
}
