package co.zenrivel.zenrivel.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction

/** The latest values of both sources, combined each time either emits once both have emitted. */
fun <T1 : Any, T2 : Any, R : Any> combineLatest(
    source1: Observable<T1>,
    source2: Observable<T2>,
    combiner: (T1, T2) -> R
): Observable<R> = Observable.combineLatest(source1, source2, BiFunction { a: T1, b: T2 -> combiner(a, b) })

/** This observable combined with [other], as [combineLatest] does. */
fun <T1 : Any, T2 : Any, R : Any> Observable<T1>.combineWith(other: Observable<T2>, combiner: (T1, T2) -> R): Observable<R> =
    combineLatest(this, other, combiner)

/** Runs [block] once on a worker of [scheduler]. */
fun runOnScheduler(scheduler: Scheduler, block: () -> Unit): Disposable = scheduler.scheduleDirect(block)
