package co.zenrivel.zenrivel.home.reset

import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import app.lifecycle.SingleLiveEvent
import analytics.Analytics2
import analytics.Analytics

/**
 * A tracker and a one-shot event stream.
 */
class ResetViewModelBase: BooleanViewModel() {
    val analytics: Analytics = Analytics2.analytics
    val pendingEvents = SingleLiveEvent<Any>()
}
