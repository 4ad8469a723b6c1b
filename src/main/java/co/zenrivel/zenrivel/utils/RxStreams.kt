package co.zenrivel.zenrivel.utils

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The single value as a stream of one. */
fun <T : Any> Single<T>.asStream(): Observable<T> = toObservable()

/** Only the first value of the stream. */
fun <T : Any> Observable<T>.firstEmission(): Observable<T> = take(1)

/** Each value mapped, leaving out those that map to null. */
fun <T : Any, R : Any> Observable<T>.mapNotNull(mapper: (T) -> R?): Observable<R> =
    flatMapMaybe { value -> mapper(value)?.let { Maybe.just(it) } ?: Maybe.empty() }

/** The three streams' values combined in order, once each has one. */
fun <A : Any, B : Any, C : Any, R : Any> zipAll(
    first: Observable<A>,
    second: Observable<B>,
    third: Observable<C>,
    combine: (A, B, C) -> R,
): Observable<R> = Observable.zip(first, second, third) { a, b, c -> combine(a, b, c) }
