package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** [source] passed through [operator]: a predicate keeps the items it accepts, a function maps each item. */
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
    } else {
        Observable.wrap(source as ObservableSource<Any>).map { (operator as (Any) -> Any)(it) }
    }
)
