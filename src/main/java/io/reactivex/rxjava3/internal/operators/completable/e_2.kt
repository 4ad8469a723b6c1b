package io.reactivex.rxjava3.internal.operators.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.a_2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** [source] with callbacks run on subscribe, on completion, on termination and on dispose. */
class e_2(
    source: CompletableSource,
    onSubscribe: Consumer<in Disposable>,
    onComplete: Action,
    onTerminate: Action,
    onDispose: Action,
) : a_2(
    Completable.wrap(source)
        .doOnSubscribe(onSubscribe)
        .doOnComplete(onComplete)
        .doOnTerminate(onTerminate)
        .doOnDispose(onDispose)
)
