package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Completes when the source completes, dropping its items; errors pass through.
 */
class v_2<T : Any>(private val source: ObservableSource<T>) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        Observable.wrap(source).ignoreElements().subscribe(observer)
    }
}
