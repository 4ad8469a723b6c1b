package io.reactivex.rxjava3.core

import io.reactivex.rxjava3.functions.Function

/**
 * The app's single-value source under its short name: a Single whose operators keep the short
 * names the callers use (b just, c map, h subscribeOn, d observeOn, f subscribe).
 */
open class x_2<T : Any>(private val source: Single<T>) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.subscribe(observer)
    }

    fun <R : Any> c(mapper: Function<in T, out R>): x_2<R> = x_2(map(mapper))

    fun h(scheduler: Scheduler): x_2<T> = x_2(subscribeOn(scheduler))

    fun d(scheduler: Scheduler): x_2<T> = x_2(observeOn(scheduler))

    fun f(observer: SingleObserver<in T>) {
        subscribe(observer)
    }

    companion object {
        @JvmStatic
        fun <T : Any> b(value: T): x_2<T> = x_2(just(value))
    }
}
