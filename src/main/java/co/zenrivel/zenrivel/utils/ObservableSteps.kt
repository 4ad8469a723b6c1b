package co.zenrivel.zenrivel.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.internal.operators.observable.j_2
import io.reactivex.rxjava3.internal.operators.observable.p
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable
import kotlin.coroutines.CoroutineContext

/** [source]'s items, each passed on only when it differs from the one before. */
fun flowToObservable(source: ObservableSource<*>): j_2 = j_2(source, 0)

/** [flow] as an Observable collected in [context]. */
@Suppress("UNCHECKED_CAST")
fun deviceObservable(flow: Flow<*>, context: CoroutineContext): p =
    p((flow as Flow<Any>).asObservable(context), Function<Any, Any> { it }, 0)

/** [single]'s value as an Observable. */
fun singleToObservable(single: Single<*>): j_2 = j_2(single.toObservable(), 0)

/** The latest of the four sources, joined by [combiner] each time one emits. */
@Suppress("UNCHECKED_CAST")
fun <R : Any> combineObservables(
    a: ObservableSource<*>,
    b: ObservableSource<*>,
    c: ObservableSource<*>,
    d: ObservableSource<*>,
    combiner: Function4<Any, Any, Any, Any, R>,
): Observable<R> = Observable.combineLatest(
    a as ObservableSource<Any>, b as ObservableSource<Any>, c as ObservableSource<Any>, d as ObservableSource<Any>, combiner,
)
