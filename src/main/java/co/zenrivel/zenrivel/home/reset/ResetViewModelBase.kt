package co.zenrivel.zenrivel.home.reset

import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import app.lifecycle.SingleLiveEvent
import analytics.Analytics2
import analytics.AnalyticsTracker

/**
 * Starts in loading state, with a tracker and one-shot event stream.
 */
class ResetViewModelBase: BooleanViewModel() {
    val analytics: AnalyticsTracker = Analytics2.instance
    val pendingEvents = SingleLiveEvent<Any>()

    init {
        loading.value = true
    }

}
