package schedulers

import io.reactivex.rxjava3.functions.Function

object SchedulerProviderImpl {
    /** Turns a tick into the moment it happened. */
    @JvmField
    val mapper = Function<Long, Long> { System.currentTimeMillis() }
}
