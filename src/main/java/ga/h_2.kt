package ga

import io.reactivex.rxjava3.functions.Function3

/** Combines three values into one; Rx calls [apply], which hands them to [a]. */
interface h_2 : Function3<Any, Any, Any, Any> {
    fun a(first: Any, second: Any, third: Any): Any

    override fun apply(t1: Any, t2: Any, t3: Any): Any = a(t1, t2, t3)
}
