/*
 * Maps each emitted group coaching series to a details destination on the shared view model,
 * chosen by intervention type and built from the model's seriesUrl, then clears loading.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details

import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.InterventionType
import kotlinx.coroutines.flow.FlowCollector

class SeriesCollector(val model: GroupCoachingDetailsViewModel): FlowCollector<GroupCoachingSeries> {
    override suspend fun emit(data: GroupCoachingSeries) {
        val series = data
        model.destination.value = when (series.interventionType) {
            InterventionType.COACHING_CIRCLE ->
                GroupCoachingDetailsViewModel.Destination.CoachingCircleDetails(model.seriesUrl)
            InterventionType.WORKSHOP ->
                GroupCoachingDetailsViewModel.Destination.WorkshopDetails(model.seriesUrl)
            // UNKNOWN throws from emit before any assignment, so destination keeps its old value
            // and loading is not cleared.
            InterventionType.UNKNOWN ->
                error("Unknown intervention type ${series.interventionType}")
        }
        model.loading.value = false
    }
}
