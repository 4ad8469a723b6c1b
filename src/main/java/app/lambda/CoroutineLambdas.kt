package app.lambda

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** Completes [deferred] with [value], or exceptionally with [error] when there is one. */
@Suppress("UNCHECKED_CAST")
internal fun completeDeferred(deferred: CompletableDeferred<*>, value: Any?, error: Throwable?): Boolean =
    if (error == null) (deferred as CompletableDeferred<Any?>).complete(value) else deferred.completeExceptionally(error)

/** Counts one more context [element] seen by [collector]. */
internal fun countContextElement(collector: FlowCollector<*>, count: Int, element: CoroutineContext.Element): Int = count + 1
