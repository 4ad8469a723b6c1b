package paging

import co.zenrivel.zenrivel.utils.data.PageableDataLoader
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Starts the first load of [loader] when its state is first subscribed to and nothing has loaded yet. */
class StateSubscribeHandler(val loader: PageableDataLoader<*>, val kind: Int) : Consumer<Disposable> {
    override fun accept(d: Disposable) {
        if (!loader.stateSubject.hasValue()) {
            loader.reload()
        }
    }
}
