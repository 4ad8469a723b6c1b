/*
 * Holds the filter sheet's current options and publishes their filter list through filterItems.
 * The list is set from the constructor argument and published again after every change.
 */
package co.zenrivel.zenrivel.discover.search

import analytics.AnalyticsHolder
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import app.lifecycle.SingleLiveEvent

class SearchResultsViewModel(
    filterOptions: FilterOptions
) : BooleanViewModel() {
    val analytics: AnalyticsTracker
    var options: FilterOptions
    val filterItems = MutableLiveData<List<GrowthFocusAreaFilter>>()
    val events = SingleLiveEvent<Any>()

    init {
        analytics = AnalyticsHolder.analytics
        options = filterOptions
        filterItems.value = options.growthFocusAreaFilters
    }

    /** Puts the changed filter in place of the one with its id. */
    fun filterUpdated(filter: GrowthFocusAreaFilter) {
        // Builds a new list in which every entry with a matching id is replaced. For example, with
        // filters 1 off and 2 off, updating 2 to on gives 1 off and 2 on. An id that matches
        // nothing leaves the list unchanged, but it is still published.
        options = FilterOptions(options.growthFocusAreaFilters.mapTo(ArrayList()) { if (it.id == filter.id) filter else it })
        filterItems.value = options.growthFocusAreaFilters
    }


}
