package io.reactivex.rxjava3.subjects

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** A subject that replays its latest value to each new observer; made with [o]. */
class c_2<T : Any> private constructor(private val inner: BehaviorSubject<T>) : Subject<T>() {
    override fun subscribeActual(observer: Observer<in T>) = inner.subscribe(observer)

    override fun onSubscribe(d: Disposable) = inner.onSubscribe(d)

    override fun onNext(t: T) = inner.onNext(t)

    override fun onError(e: Throwable) = inner.onError(e)

    override fun onComplete() = inner.onComplete()

    override fun hasObservers(): Boolean = inner.hasObservers()

    override fun hasThrowable(): Boolean = inner.hasThrowable()

    override fun hasComplete(): Boolean = inner.hasComplete()

    override fun getThrowable(): Throwable? = inner.throwable

    /** The latest value, or null before the first. */
    val value: T? get() = inner.getValue()

    companion object {
        @JvmStatic
        fun <T : Any> o(): c_2<T> = c_2(BehaviorSubject.create())
    }
}
