/*
 * Handles Discover item clicks as a two-argument callback whose kind picks the handler: 0 for a
 * focus area with its position, 1 for a card item with an optional analytics event, anything else
 * for a group coaching series with its event. Each handler posts a destination to the fragment's
 * model.events before tracking analytics through the same view model.
 */
package co.zenrivel.zenrivel.discover

import analytics.track
import co.zenrivel.zenrivel.analytics.events.DiscoverCategoryItemSelected
import co.zenrivel.zenrivel.analytics.events.DiscoverGroupCoachingCardSelected
import co.zenrivel.zenrivel.analytics.events.RecommendedItemSelected
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.GrowthFocusArea

// kind selects which of the fragment's click callbacks this instance handles
class DiscoverItemClickHandler(private val fragment: DiscoverFragment, private val kind: Int) : (Any?, Any?) -> Unit {

    private fun onTopicSelected(growthFocusArea: GrowthFocusArea, position: Int) {
        val discoverViewModel = fragment.model
        discoverViewModel.events.value = LaunchTopicList(growthFocusArea)
        val categoryName = growthFocusArea.name
        // The position is passed through unchanged, and the item type is always the literal
        // "category".
        discoverViewModel.analytics.track(DiscoverCategoryItemSelected(categoryName, "category", position))
    }

    private fun onCardItemSelected(cardItem: CardItem, analytics: RecommendedItemSelected?) {
        val discoverViewModel = fragment.model
        discoverViewModel.events.value = LaunchNavPath(cardItem.getNavigationPath())
        // A card click with no analytics event still navigates but records nothing.
        if (analytics != null) {
            discoverViewModel.analytics.track(analytics)
        }
    }

    private fun onGroupCoachingSeriesSelected(series: GroupCoachingSeries, analytics: DiscoverGroupCoachingCardSelected) {
        val discoverViewModel = fragment.model
        discoverViewModel.events.value = LaunchWorkshopDetails(series.id)
        discoverViewModel.analytics.track(analytics)
    }

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // The casts throw on arguments of other types, and a null second argument is accepted
            // only for kind 1.
            0 -> onTopicSelected(first as GrowthFocusArea, second as Int)
            1 -> onCardItemSelected(first as CardItem, second as RecommendedItemSelected?)
            else -> onGroupCoachingSeriesSelected(first as GroupCoachingSeries, second as DiscoverGroupCoachingCardSelected)
        }
    }
}
