package io.reactivex.rxjava3.internal.operators.single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The app's chained Single: kind 0 hands the source's value to mapper and follows the Single it
 * returns; any other kind emits mapper's result itself.
 */
class d_2(
    val source: SingleSource<*>,
    val mapper: Function<*, *>,
    val kind: Int
) : Single<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val single = Single.wrap(source as SingleSource<Any>)
        val fn = mapper as Function<Any, Any>
        val chained: Single<Any> = if (kind == 0) {
            single.flatMap { fn.apply(it) as SingleSource<Any> }
        } else {
            single.map { fn.apply(it) }
        }
        chained.subscribe(observer)
    }
}
