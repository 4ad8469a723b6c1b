package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.network.data.responses.GetScheduleItemsResponse
import io.reactivex.rxjava3.functions.Function

/** Takes the schedule items out of a schedule items response. */
object ScheduleItemsMapper : Function<GetScheduleItemsResponse, List<Any?>> {
    override fun apply(response: GetScheduleItemsResponse): List<Any?> = response.scheduleItems
}
