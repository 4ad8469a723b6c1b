package schedulers

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

object SchedulerProviders {
    /** Ticks at once and then every minute. */
    @JvmField
    val instance = SchedulerProvider { Observable.interval(0, 1, TimeUnit.MINUTES) }
}
