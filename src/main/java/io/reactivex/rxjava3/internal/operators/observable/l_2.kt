package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** [source] with [onSubscribe] run for each subscriber and [onDispose] when one leaves. */
@Suppress("UNCHECKED_CAST")
class l_2(
    source: ObservableSource<*>,
    onSubscribe: Consumer<in Disposable>,
    onDispose: Action,
) : o_2<Any>(Observable.wrap(source as ObservableSource<Any>).doOnLifecycle(onSubscribe, onDispose))
