package co.zenrivel.zenrivel.utils

import co.zenrivel.zenrivel.models.TimeslotDto
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ObsFailureResponse
import co.zenrivel.zenrivel.response.ObsSuccessResponse

import functions.ItemConsumer
import functions.MapFunction

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

import kotlin.Result

import org.joda.time.DateTime

import schedulers.MainSchedulers

class PlanCompletionViewModel(@JvmField val type: Int) : MapFunction, ItemConsumer {

    /**
     * Case 0 turns a [Result] into an ObsResponse; every other case wraps the value as a success.
     */
    override fun apply(o: Any): Any {
        return when (type) {
            0 -> {
                val result = o as Result<*>
                if (result.isFailure) {
                    ObsFailureResponse<Any?>(ObsErrorResponse.Type.UNKNOWN, result.exceptionOrNull())
                } else {
                    ObsSuccessResponse<Any?>(result.getOrThrow())
                }
            }
            else -> ObsSuccessResponse<Any?>(o)
        }
    }

    /**
     * Ignores the value.
     */
    override fun accept(o: Any) {
        when (type) {
            // Type 3 does nothing. Any other type casts the value to Throwable, which throws for
            // any value that is not a Throwable.
            3 -> Unit
            else -> o as Throwable
        }
    }

    companion object {

        @JvmField
        val ZERO_INSTANCE = PlanCompletionViewModel(0)

        @JvmField
        val ONE_INSTANCE = PlanCompletionViewModel(1)

        /**
         * Builds one section per day that has timeslots with blocks. The start day is added only when
         * the slot starts after today; the end day is added when the slot runs more than 15 minutes into it.
         */
        @JvmStatic
        fun groupByDay(timeslots: List<TimeslotDto>): ArrayList<AvailableDate> {
            val list = ArrayList<AvailableDate>()
            // A timeslot missing its start or end date throws NullPointerException at the !!.
            for ((_, startDate, endDate, label, blocks) in timeslots) {
                val localStart = DateUtils.toDefaultTimeZone(startDate!!)
                val localEnd = DateUtils.toDefaultTimeZone(endDate!!)
                val startDay = DateUtils.startOfDay(localStart)
                val endDay = DateUtils.startOfDay(localEnd)
                // Today is read again for each timeslot, so a run that crosses midnight compares
                // slots against different days.
                val now = DateTime.now().toDate()
                val today = DateUtils.startOfDay(now)
                if (blocks.isNotEmpty()) {
                    // Each day appears only once, with the label of the first slot that adds it. A
                    // slot starting exactly at midnight today, or earlier, adds no start section.
                    if (list.firstOrNull { it.date == startDay } == null && localStart.after(today)) {
                        list.add(AvailableDate(startDay, label))
                    }
                    if (startDay != endDay) {
                        // This counts minutes past midnight on the end day. A slot ending at 00:20
                        // gives 20 and adds the end day, while one ending at 00:15 does not.
                        if ((localEnd.time / 60000 - endDay.time / 60000).toInt() > 15) {
                            if (list.firstOrNull { it.date == endDay } == null) {
                                list.add(AvailableDate(endDay, label))
                            }
                        }
                    }
                }
            }
            // Sections are in the order they were first met and are not sorted by day.
            return list
        }

        /**
         * Call a function in the background and deliver its result or error on the main thread.
         * @param call the work to run
         * @param onSuccess receives the result
         * @param onError receives the error
         */
        @JvmStatic
        fun subscribeInBackground(
                call: () -> Any?,
                onSuccess: (Any?) -> Unit,
                onError: (Throwable) -> Unit
        ): ConsumerSingleObserver<Any?> {
            val backgroundScheduler = Schedulers.io()
            val mainScheduler = MainSchedulers.mainThread()
            // fromCallable defers call until subscription, so nothing runs before subscribe. A null
            // result reaches onError as a NullPointerException.
            val single = Single.fromCallable<Any> { call()!! }
                    .subscribeOn(backgroundScheduler)
                    .observeOn(mainScheduler)
            val observer = ConsumerSingleObserver<Any?>(Consumer { onSuccess(it) }, Consumer { onError(it) })
            // Subscribing here starts the work at once. Disposing the returned observer drops the
            // result.
            single.subscribe(observer)
            return observer
        }
    }
}
