package io.reactivex.rxjava3.internal.operators.mixed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 0: the items of [next] once the completable [source] completed. Any other kind: the items
 * of the observable [next] makes from the value of the single [source].
 */
@Suppress("UNCHECKED_CAST")
class a_2(kind: Int, source: Any, next: Any) : o_2<Any>(
    when (kind) {
        0 -> Completable.wrap(source as CompletableSource).andThen(next as ObservableSource<Any>)
        else -> Single.wrap(source as SingleSource<Any>)
            .flatMapObservable(next as Function<Any, ObservableSource<Any>>)
    }
)
