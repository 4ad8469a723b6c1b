package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.TodayItem

object SessionTripleCombiner : io.reactivex.rxjava3.functions.Function3<Any, Any, Any, Any> {
    override fun apply(first: Any, second: Any, third: Any): Any {
        val sessionOption = first as SessionOption
        @Suppress("UNCHECKED_CAST")
        val todayItems = third as List<TodayItem>
        // The second source (AppointmentRepository.observeManageProfile) already gives the upcoming
        // schedule items, not their response, so they are kept as they are.
        return Triple(sessionOption, second, todayItems)
    }
}
