package co.zenrivel.zenrivel.sessions.schedule

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Shows [sessionState] (the booking indicator) and carries out the schedule events of [events]
 * on this view while [owner] is active.
 */
fun ScheduleView.observeScheduleEvents(owner: LifecycleOwner, sessionState: LiveData<*>, events: LiveData<*>) {
    val onSessionEvent = ScheduleEventObserver(this, 0)
    val onScheduleEvent = ScheduleEventObserver(this, 1)
    sessionState.observe(owner) { onSessionEvent.invoke(it) }
    events.observe(owner) { onScheduleEvent.invoke(it) }
}
