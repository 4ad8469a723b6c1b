/*
 * Adapts a one-argument callback into a LiveData Observer that passes each value straight through,
 * with equality and hashing taken from the wrapped callback.
 */
package co.zenrivel.zenrivel.insights

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [ObserverFunctionAdapter] wraps a function to be used as an [Observer].
 */
class ObserverFunctionAdapter(private val callback: (Any?) -> Unit, private val variant: Int) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Two wrappers around the same callback compare equal, regardless of instance or
            // variant.
            getFunctionDelegate() == other.functionDelegate
        } else
            false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }
}
