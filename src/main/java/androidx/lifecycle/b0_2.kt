package androidx.lifecycle

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The items of [publisher] as live data: subscribed while the data has active observers. Like
 * live data from a reactive stream, an error is not handled and is rethrown.
 */
class b0_2<T : Any>(private val publisher: Flowable<T>) : LiveData<T>() {
    private var subscription: Disposable? = null

    override fun onActive() {
        subscription = publisher.subscribe({ postValue(it) }, { throw RuntimeException("LiveData does not handle errors", it) })
    }

    override fun onInactive() {
        subscription?.dispose()
        subscription = null
    }
}
