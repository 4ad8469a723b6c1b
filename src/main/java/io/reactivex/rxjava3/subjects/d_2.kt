package io.reactivex.rxjava3.subjects

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A completable that is also its own observer: subscribers learn when onComplete or onError is
 * called on it, also after the fact.
 */
class d_2 : Completable(), CompletableObserver {
    private val subject = CompletableSubject.create()

    override fun subscribeActual(observer: CompletableObserver) {
        subject.subscribe(observer)
    }

    override fun onSubscribe(d: Disposable) {
        subject.onSubscribe(d)
    }

    override fun onComplete() {
        subject.onComplete()
    }

    override fun onError(e: Throwable) {
        subject.onError(e)
    }
}
