package io.reactivex.rxjava3.internal.operators.single

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.x_2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The app's Single joined with a second piece: kind 0 subscribes to [source] once the completable
 * [other] completes; kind 4 hands each subscription's Disposable to the consumer [other] first.
 */
class c_2(kind: Int, source: SingleSource<*>, other: Any) : x_2<Any>(chain(kind, source, other)) {

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun chain(kind: Int, source: SingleSource<*>, other: Any): Single<Any> {
            val single = Single.wrap(source as SingleSource<Any>)
            return if (kind == 0) {
                single.delaySubscription(other as CompletableSource)
            } else {
                single.doOnSubscribe(other as Consumer<Disposable>)
            }
        }
    }
}
