/*
 * Adapts a plain function to a LiveData Observer, passing it each changed value and discarding its
 * result. Equality and hash code follow the wrapped function, so separate wrappers around one
 * function count as the same observer.
 */
package adapters

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver : Observer<Any?>, FunctionAdapter {

    val type: Int
    val function: (Any?) -> Any?

    constructor(function: (Any?) -> Any?, type: Int) {
        this.type = type
        this.function = function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
