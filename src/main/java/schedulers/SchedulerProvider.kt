package schedulers

import io.reactivex.rxjava3.core.Observable

/** A source of ticks, so that time-dependent lists are worked out again as time passes. */
fun interface SchedulerProvider {
    fun observable(): Observable<Long>
}
