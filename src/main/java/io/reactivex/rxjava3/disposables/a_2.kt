package io.reactivex.rxjava3.disposables

/** The app's set of subscriptions: [add] and [c] keep one, [e] disposes of those held and stays usable. */
class a_2 {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun c(disposable: Disposable): Boolean = disposables.add(disposable)

    fun e() = disposables.clear()
}
