package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.o_2
import org.reactivestreams.Publisher

/** An observable of the items of [source]: an array's elements, or what a publisher emits. */
@Suppress("UNCHECKED_CAST")
class g_2(source: Any, kind: Int) : o_2<Any>(
    if (source is Array<*>) {
        Observable.fromArray(*(source as Array<Any>))
    } else {
        Observable.fromPublisher(source as Publisher<Any>)
    }
)
