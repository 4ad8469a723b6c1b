/*
 * Acts as both the observer that receives the value and the Single that delivers it, forwarding
 * every call to one SingleSubject, which keeps the result for later subscribers.
 */
package io.reactivex.rxjava3.subjects

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.d_2

/** A single-value subject: observers get the one value handed to [onSuccess]; [c] maps it. */
class h_2<T : Any> : Single<T>(), SingleObserver<T> {
    private val inner: SingleSubject<T> = SingleSubject.create()

    override fun subscribeActual(observer: SingleObserver<in T>) = inner.subscribe(observer)

    override fun onSubscribe(d: Disposable) = inner.onSubscribe(d)

    override fun onSuccess(t: T) = inner.onSuccess(t)

    override fun onError(e: Throwable) = inner.onError(e)

    /**
     * Kind 1 makes d_2 map the value rather than flatMap it; a null mapper result throws
     * NullPointerException through !!.
     */
    fun c(mapper: ga.i_2<Any?, Any?>): d_2 = d_2(this, Function<Any, Any> { mapper.apply(it)!! }, 1)
}
