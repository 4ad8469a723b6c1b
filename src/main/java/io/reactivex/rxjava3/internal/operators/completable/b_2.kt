package io.reactivex.rxjava3.internal.operators.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Supplier

/**
 * Deferred completable: each subscriber gets the completable the supplier returns at that moment.
 */
class b_2(private val supplier: Supplier<out CompletableSource>, @JvmField val kind: Int) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        val source = try {
            supplier.get()
        } catch (e: Throwable) {
            observer.onSubscribe(Disposable.disposed())
            observer.onError(e)
            return
        }
        source.subscribe(observer)
    }
}
