/*
 * Loads resources for the sub-dimensions of a dimension and turns them into display items for the
 * fragment. On creation it publishes the score and label, then starts one fetch per sub-dimension
 * skill, or a single fetch for a lone sub-dimension. Each fetch stores its result in resourceCache
 * under the skill name and rebuilds the full item list from everything cached so far, so the list
 * grows as fetches finish, in the order they complete. If the repository call throws, that fetch
 * posts neither items nor a loading change.
 */
package co.zenrivel.zenrivel.insights

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.models.Skill
import co.zenrivel.zenrivel.repositories.ResourceRepository
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import events.LiveEvent
import analytics.AnalyticsTracker
import tracking.analytics
import tracking.trackEvent
import java.util.LinkedHashMap

class SubDimensionResourceViewModel(val details: InsightsTopTraitsView.TraitTypeSubsectionDetails) : BooleanViewModel() {

    val errorLogger = ErrorLogger()
    val repository: ResourceRepository = ServiceLocator2.getService().resourceRepository
    val analyticsTracker: AnalyticsTracker = analytics
    /**
     * Keyed by skill name and kept in insertion order, so items built from it follow the order in
     * which fetches completed; two skills with the same name overwrite one entry.
     */
    val resourceCache = LinkedHashMap<String, Any>()

    val subDimensionData = MutableLiveData<List<InsightsDisplayItem>>()

    val navigationEvents = LiveEvent<InsightsNavigationEvent>()

    val loading = MutableLiveData<Boolean>()

    val wholeDimension = MutableLiveData<InsightsTopTraitsView.DimensionType>()

    // Receives the sub-dimension when the details are not for a whole dimension
    private val subDimension = MutableLiveData<InsightsTopTraitsView.DimensionType.SubDimension>()

    val score = MutableLiveData<Int>()

    val label = MutableLiveData<String>()

    init {
        score.value = details.score
        label.value = details.label
        resourceCache.clear()

        when (val dimensionType = details.dimensionType) {
            is InsightsTopTraitsView.DimensionType.WholeDimension -> {
                wholeDimension.value = dimensionType
                // One fetch per sub-dimension score, and the page view is tracked inside the loop
                // as well, so three sub-dimensions send three dimension page-view events.
                dimensionType.wholePersonDimension.subdimensionScores.forEach {
                    getSubDimensionResources(it.skill)
                    analyticsTracker.trackEvent(
                        PageViewed(
                            pageName = PageName.MEMBER_INSIGHTS_WPA_DIMENSION
                        )
                    )
                }
            }
            else -> {
                // Any type that is not a whole dimension is cast to SubDimension here, so a
                // different subtype would throw.
                subDimension.value = dimensionType as InsightsTopTraitsView.DimensionType.SubDimension
                getSubDimensionResources(dimensionType.subDimension.skill)
                analyticsTracker.trackEvent(
                    PageViewed(
                        pageName = PageName.MEMBER_INSIGHTS_WPA_SUB_DIMENSION
                    )
                )
            }
        }
    }

    fun getSubDimensionResources(skill: Skill) {
        // For example, a skill named Focus gives the query "get better Focus", and a null name
        // prints as "get better null" because of the string template.
        val query = "get better ${skill.name}"

        // Each call launches its own coroutine on viewModelScope, so the fetches run independently
        // and are cancelled when the view model is cleared.
        viewModelScope.launchWithErrorLogging("FetchSubdimensionResource", errorLogger, ServiceFactory(12)) {

            // Request resources for the sub-dimension
            resourceCache[skill.name.orEmpty()] = repository.getSubDimensionResource(skill.id, query)

            // Build the items in the order they are laid out
            val ds = when (val dimensionType = details.dimensionType) {
                is InsightsTopTraitsView.DimensionType.WholeDimension -> InsightsDisplayItem.from(
                    resourceCache,
                    dimensionType.wholePersonDimension
                )

                is InsightsTopTraitsView.DimensionType.SubDimension -> InsightsDisplayItem.from(
                    resourceCache,
                    dimensionType.subDimension
                )
            }

            // postValue is used because the block may run off the main thread; quick successive
            // posts can merge, but the latest list already holds every cached entry.
            subDimensionData.postValue(ds)
            // Set false by each fetch that completes, so the spinner hides after the first one,
            // not after all of them.
            loading.postValue(false)
        }
    }
}
