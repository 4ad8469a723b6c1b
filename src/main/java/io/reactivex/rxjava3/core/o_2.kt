package io.reactivex.rxjava3.core

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import java.util.concurrent.TimeUnit

/**
 * The app's observable under its short name: an Observable whose operators keep the short names
 * the callers use (g just, f interval, h concat, b and c combineLatest, l subscribeOn,
 * i observeOn, j subscribe, e flatMap).
 */
open class o_2<T : Any>(private val source: ObservableSource<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }

    fun l(scheduler: Scheduler): o_2<T> = o_2(subscribeOn(scheduler))

    fun i(scheduler: Scheduler): o_2<T> = o_2(observeOn(scheduler))

    fun j(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = subscribe(onNext, onError)

    fun <R : Any> e(mapper: io.reactivex.rxjava3.functions.Function<in T, out ObservableSource<out R>>, maxConcurrency: Int): o_2<R> =
        o_2(flatMap(mapper, maxConcurrency))

    companion object {
        @JvmStatic
        fun <T : Any> g(item: T): o_2<T> = o_2(just(item))

        /** Ticks after [initialDelay] ms, then every [period] ms. */
        @JvmStatic
        fun f(initialDelay: Long, period: Long): o_2<Long> = o_2(interval(initialDelay, period, TimeUnit.MILLISECONDS))

        @JvmStatic
        fun <T : Any> h(first: ObservableSource<out T>, second: ObservableSource<out T>): o_2<T> = o_2(concat(first, second))

        @JvmStatic
        fun <A : Any, B : Any, R : Any> b(
            first: ObservableSource<out A>,
            second: ObservableSource<out B>,
            combiner: BiFunction<in A, in B, out R>,
        ): o_2<R> = o_2(combineLatest(first, second, combiner))

        @JvmStatic
        fun <A : Any, B : Any, C : Any, R : Any> c(
            first: ObservableSource<out A>,
            second: ObservableSource<out B>,
            third: ObservableSource<out C>,
            combiner: Function3<in A, in B, in C, out R>,
        ): o_2<R> = o_2(combineLatest(first, second, third, combiner))
    }
}
