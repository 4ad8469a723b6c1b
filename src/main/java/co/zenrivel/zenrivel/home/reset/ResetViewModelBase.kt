package co.zenrivel.zenrivel.home.reset

import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import app.lifecycle.SingleLiveEvent
import analytics.Analytics2
import analytics.Analytics

/**
 * Starts in loading state, with a tracker and one-shot event stream.
 */
class ResetViewModelBase: BooleanViewModel() {
    val analytics: Analytics = Analytics2.analytics
    val pendingEvents = SingleLiveEvent<Any>()

    init {
        loading.value = true
    }

}
