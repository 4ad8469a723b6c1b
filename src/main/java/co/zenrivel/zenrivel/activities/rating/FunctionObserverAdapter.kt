/*
 * Adapts a plain function into a LiveData observer that passes each change straight through.
 * Equality and hash follow the wrapped function, so two adapters around one function count as the
 * same observer.
 */
package co.zenrivel.zenrivel.activities.rating

import androidx.lifecycle.Observer
import app.functions2.Function1
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the wrapped function; equality follows that function.
class FunctionObserverAdapter(
    @JvmField val function: Function1<Any?, Any?>,
    @JvmField val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Only Observer instances that are also FunctionAdapters can be equal.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter)
        getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
