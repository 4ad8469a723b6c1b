package io.reactivex.rxjava3.internal.operators.single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.x_2
import io.reactivex.rxjava3.functions.Function

/**
 * The app's chained Single: kind 0 hands the source's value to mapper and follows the Single it
 * returns; any other kind emits mapper's result itself.
 */
class d_2(
    source: SingleSource<*>,
    mapper: Function<*, *>,
    kind: Int
) : x_2<Any>(chain(source, mapper, kind)) {

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun chain(source: SingleSource<*>, mapper: Function<*, *>, kind: Int): Single<Any> {
            val single = Single.wrap(source as SingleSource<Any>)
            val fn = mapper as Function<Any, Any>
            return if (kind == 0) {
                single.flatMap { fn.apply(it) as SingleSource<Any> }
            } else {
                single.map { fn.apply(it) }
            }
        }
    }
}
