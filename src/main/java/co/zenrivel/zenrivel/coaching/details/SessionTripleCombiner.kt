package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.response.ResponseWrapper

object SessionTripleCombiner : ga.h_2 {
    override fun a(first: Any, second: Any, third: Any): Any {
        val sessionOption = first as SessionOption
        val upcomingAppointments = second as ResponseWrapper<*>
        @Suppress("UNCHECKED_CAST")
        val todayItems = third as List<TodayItem>
        // Only the payload is kept, and the wrapper type is dropped. An error wrapper therefore
        // yields its payload, which may be null, as the second element.
        return Triple(sessionOption, upcomingAppointments.payload, todayItems)
    }
}
