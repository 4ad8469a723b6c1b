/*
 * Fetches up to limit time slots for a user within a Joda interval, sending its start and end as
 * full ISO 8601 date-time strings with milliseconds and offset.
 */
package co.zenrivel.zenrivel.network.services

import co.zenrivel.zenrivel.network.apis.TimeslotApi
import org.joda.time.Interval
import org.joda.time.format.ISODateTimeFormat

class TimeSlotRepository {

    /**
     * Must be assigned before the first call, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeslotApi: TimeslotApi

    suspend fun getTimeSlotsForIntervalSync(
        userId: String,
        limit: Int,
        interval: Interval
    ) = timeslotApi.getByTimeInterval(
        userId,
        limit,
        ISODateTimeFormat.dateTime().print(interval.start),
        ISODateTimeFormat.dateTime().print(interval.end)
    ).timeslots

}
