package io.reactivex.rxjava3.core

/** The app's completable: completes when [source] does. */
open class a_2(private val source: CompletableSource) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        source.subscribe(observer)
    }
}
