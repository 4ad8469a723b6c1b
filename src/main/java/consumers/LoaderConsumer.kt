package consumers

import co.zenrivel.zenrivel.response.RoomDataLoader
import io.reactivex.rxjava3.functions.Consumer

/** Keeps each value the Room query of [owner] emits. */
class LoaderConsumer(@JvmField val owner: Any?, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        (owner as RoomDataLoader).data = value
    }
}
