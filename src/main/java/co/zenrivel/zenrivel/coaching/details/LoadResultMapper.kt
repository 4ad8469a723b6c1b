package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 18: joins the loaded triple with the pageable activities of the assigned coach, which the
 * view model's coachingModel gives for the coach id.
 */
class LoadResultMapper(val viewModel: EngagedCoachingDetailsViewModel, val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(loaded: Any): Any {
        val (sessionOption, scheduleItems, todayItems) = loaded as Triple<*, *, *>
        val option = sessionOption as SessionOption
        return CombinedData(
            option,
            viewModel.coachingModel(option.coachAssignment!!.coach.id) as PageableDataSource,
            (scheduleItems as? List<*>)?.filterIsInstance<ScheduleItem>(),
            todayItems as List<TodayItem>
        )
    }
}
