/*
 * Gives many names to one scheduler: each accessor returns mainThread(), so changing the observing
 * thread means changing mainThread alone.
 */
package schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The scheduler that view models observe results on: Android's main thread. */
object SchedulerFactory {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun get(): Scheduler = mainThread()

    @JvmStatic
    fun ui(): Scheduler = mainThread()

    @JvmStatic
    fun uiScheduler(): Scheduler = mainThread()

    @JvmStatic
    fun mainScheduler(): Scheduler = mainThread()

    @JvmStatic
    fun create(): Scheduler = mainThread()

    @JvmStatic
    fun initialize(): Scheduler = mainThread()

    @JvmStatic
    fun schedulerProvider(): Scheduler = mainThread()
}
