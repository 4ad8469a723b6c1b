/*
 * Builds the concatenation once, when the object is made, and hands it to o_2; the ErrorMode
 * decides when an error ends the output.
 */
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.util.ErrorMode

/** [source]'s items mapped by [mapper] to observables that are played one after another. */
@Suppress("UNCHECKED_CAST")
class f_2(
    source: ObservableSource<*>,
    mapper: Function<*, *>,
    errorMode: ErrorMode,
) : o_2<Any>(
    (source as ObservableSource<Any>).let { upstream ->
        val concatMapper = mapper as Function<Any, ObservableSource<Any>>
        if (errorMode == ErrorMode.IMMEDIATE) {
            Observable.wrap(upstream).concatMap(concatMapper)
        } else {
            // END holds errors until the source and all inner observables finish, and BOUNDARY
            // holds them until the running inner one completes; 2 source items are prefetched.
            Observable.wrap(upstream).concatMapDelayError(concatMapper, errorMode == ErrorMode.END, 2)
        }
    }
)
