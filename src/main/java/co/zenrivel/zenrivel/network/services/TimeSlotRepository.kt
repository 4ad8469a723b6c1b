package co.zenrivel.zenrivel.network.services

import co.zenrivel.zenrivel.network.apis.TimeslotApi
import org.joda.time.Interval
import org.joda.time.format.u_2

class TimeSlotRepository {

    /**
     * Must be assigned before the first call, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeslotApi: TimeslotApi

    /**
     * Interval start and end become since and until.
     */
    suspend fun getTimeSlotsForIntervalSync(
        userId: String,
        limit: Int,
        interval: Interval
    ) = timeslotApi.getByTimeInterval(
        userId,
        limit,
        u_2.E.print(interval.start),
        u_2.E.print(interval.end)
    ).timeslots

}
