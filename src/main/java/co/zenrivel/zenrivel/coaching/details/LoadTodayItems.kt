package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.models.TodayItem

// Today items request run by EngagedCoachingDetailsViewModel.loadData.
internal suspend fun EngagedCoachingDetailsViewModel.loadTodayItems(): List<TodayItem> {
    // Store failures propagate to the caller, since nothing is caught here.
    return todayItemsStore.getTodayItems()
}
