package co.zenrivel.zenrivel.utils.data

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Starts the first load of [repository] when its items are first subscribed to and nothing has loaded yet. */
class DataSubscribeHandler(val repository: PageableDataRepository<*>, val kind: Int) : Consumer<Disposable> {
    override fun accept(d: Disposable) {
        if (!repository.stateSubject.hasValue()) {
            repository.reload()
        }
    }
}
