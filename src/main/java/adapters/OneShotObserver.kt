/*
 * Reacts to observed values: types 0 and 1 mark a coaching message as viewed through a view model
 * or fragment model and then remove themselves from the live data, while type 2 forwards values
 * from a SingleLiveEvent to another observer.
 */
package adapters


import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.ac.player.IxveTorTextFragment
import app.lifecycle.SingleLiveEvent

class OneShotObserver : Observer<Any?> {

    val type: Int
    val loader: Any
    val observer: Any

    constructor(observer: MutableLiveData<*>, loader: Any, type: Int) {
        this.type = type
        this.observer = observer
        this.loader = loader
    }

    /**
     * Always type 2, which sends every value to the pending-flag branch.
     */
    constructor(loader: SingleLiveEvent<*>, observer: Observer<*>) {
        type = 2
        this.loader = loader
        this.observer = observer
    }

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (value as Boolean)
                // Removal comes right after marking, so each registration marks the message at
                // most once.
                with(loader as IxveTorViewModel) { coachingStore.markMessageAsViewed(viewData) }
                (observer as MutableLiveData<Boolean>).removeObserver(this)
            }
            1 -> {
                (value as Boolean)
                with((loader as IxveTorTextFragment).model) { coachingRepository.markMessageAsViewed(ixveTorViewData) }
                (observer as MutableLiveData<Boolean>).removeObserver(this)
            }
            // Forwards the value only while an event is pending.
            else -> { if ((loader as SingleLiveEvent<*>).pending.compareAndSet(true, false)) (observer as Observer<Any?>).onChanged(value) }
        }
    }
}
