package consumers

import co.zenrivel.zenrivel.coaching.details.SwitchingDataRepository
import io.reactivex.rxjava3.functions.Consumer

/** Passes the items of the selected source on to the data stream of [target]. */
class DataConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        (target as SwitchingDataRepository).dataSubject.onNext(value)
    }
}
