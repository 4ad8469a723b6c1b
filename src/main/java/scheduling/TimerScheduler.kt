package scheduling

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Closeable
import java.util.concurrent.TimeUnit

/** Runs a task every period on the computation scheduler until its handle is closed. */
class TimerScheduler {
    fun scheduleRepeating(task: () -> Unit, periodMillis: Long): TimerHandle =
        TimerHandle(
            Observable.interval(periodMillis, periodMillis, TimeUnit.MILLISECONDS, SchedulerProviders.computation())
                .subscribe { task() }
        )
}

/** A running repeating task; closing it stops the task. */
class TimerHandle(private val disposable: Disposable) : Closeable {
    override fun close() = disposable.dispose()
}
