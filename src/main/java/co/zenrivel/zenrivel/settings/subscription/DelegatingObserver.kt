/*
 * Adapts a Kotlin function into a LiveData Observer and forwards each onChanged value to it.
 * Equality and hash code come from the wrapped function, so two wrappers of one function compare
 * equal.
 */
package co.zenrivel.zenrivel.settings.subscription

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Observers that wrap the same function are equal
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        function.invoke(t)
    }

}
