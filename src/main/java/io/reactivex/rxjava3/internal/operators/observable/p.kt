package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** [source] passed through [operator]: a predicate keeps the items it accepts, a function (or a ga.i_2 mapper) maps each item. */
@Suppress("UNCHECKED_CAST")
class p(
    source: ObservableSource<*>,
    operator: Any,
    kind: Int,
) : o_2<Any>(
    if (operator is Predicate<*>) {
        Observable.wrap(source as ObservableSource<Any>).filter(operator as Predicate<Any>)
    } else if (operator is Function<*, *>) {
        Observable.wrap(source as ObservableSource<Any>).map(operator as Function<Any, Any>)
    } else if (operator is ga.i_2<*, *>) {
        Observable.wrap(source as ObservableSource<Any>).map { (operator as ga.i_2<Any, Any>).apply(it) }
    } else if (operator is ga.g_2<*>) {
        // A consumer sees each item, which passes on unchanged.
        Observable.wrap(source as ObservableSource<Any>).doOnNext { (operator as ga.g_2<Any>).accept(it) }
    } else {
        Observable.wrap(source as ObservableSource<Any>).map { (operator as (Any) -> Any)(it) }
    }
)
