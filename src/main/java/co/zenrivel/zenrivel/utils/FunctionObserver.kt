/*
 * Wraps a Kotlin function as a LiveData Observer. Through FunctionAdapter, its equality and hash
 * follow the wrapped function, so two wrappers around the same function compare equal.
 */
package co.zenrivel.zenrivel.utils

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
