package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * The app's Observable step: kind 0 drops items equal to the one before; kind 3 passes the first
 * item and completes.
 */
class j_2(private val source: ObservableSource<*>, private val kind: Int) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val upstream = Observable.wrap(source as ObservableSource<Any>)
        (if (kind == 3) upstream.take(1L) else upstream.distinctUntilChanged()).subscribe(observer)
    }
}
