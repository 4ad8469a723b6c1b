package co.zenrivel.zenrivel.coaching.schedule

import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.SessionOption

/**
 * Pairs the upcoming schedule items with the session options on each emission. The timer tick
 * only triggers a new pair; a failed session option load is rethrown.
 */
class CombinedDataMapper : (Any, Result<List<SessionOption>>, Unit) -> ScheduleListViewModel.CombinedData {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scheduleItems: Any, sessionOptions: Result<List<SessionOption>>, tick: Unit) =
        ScheduleListViewModel.CombinedData(scheduleItems as List<ScheduleItem>, sessionOptions.getOrThrow())
}
