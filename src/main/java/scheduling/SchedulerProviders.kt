package scheduling

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Period
import org.joda.time.PeriodType

/** Rx schedulers and the date spans the session screens count down with. */
object SchedulerProviders {
    @JvmStatic
    val instance: SchedulerProviders
        get() = this

    fun computation(): Scheduler = Schedulers.computation()

    /** Repeating timers, such as the recording screen's elapsed-time tick. */
    @JvmStatic
    val timerScheduler: TimerScheduler = TimerScheduler()

    /** Whole calendar days from [now] to [date]; negative when the date has passed. */
    @JvmStatic
    fun daysFromToday(now: DateTime, date: DateTime): Days = Days.daysBetween(now.toLocalDate(), date.toLocalDate())

    /** The span from [start] to [end] split into days, hours and minutes. */
    @JvmStatic
    fun between(start: DateTime, end: DateTime): Span = Span(Period(start, end, PeriodType.dayTime()))

    class Span(val parts: Period)
}
