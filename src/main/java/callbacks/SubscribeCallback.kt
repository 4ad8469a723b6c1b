package callbacks

import co.zenrivel.zenrivel.coaching.details.SwitchingDataRepository
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Told when the state stream of [target] gets a subscriber: it subscribes to the selected source. */
class SubscribeCallback(val target: Any, val kind: Int) : Consumer<Disposable> {
    override fun accept(d: Disposable) {
        (target as SwitchingDataRepository).resubscribe()
    }
}
