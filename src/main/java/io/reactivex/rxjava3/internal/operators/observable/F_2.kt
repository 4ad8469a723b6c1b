package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.x_2

/** The single item of [source] as a single-value source; an empty or longer source is an error. */
@Suppress("UNCHECKED_CAST")
class F_2(source: ObservableSource<*>) : x_2<Any>(Observable.wrap(source as ObservableSource<Any>).singleOrError())
