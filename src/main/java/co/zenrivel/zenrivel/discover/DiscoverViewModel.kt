/*
 * Builds the ordered list of Discover screen sections from seven data sources and publishes it in
 * sections. Each refreshData call starts one coroutine that combines group coaching series,
 * session options, story coaching, growth focus areas, trending resources, growth recommendations
 * and the user data store. It does this through Combine2ResultFlow and DiscoverStateCombiner.
 * Every successful result is cast to CombinedData and turned into sections by sectionsOf. Every
 * failure goes to the error handler together with a retry callback. The first load starts from
 * init, so the sources are read as soon as the view model is created.
 */
package co.zenrivel.zenrivel.discover

import analytics.AnalyticsHolder
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.SectionType
import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.repositories.GrowthFocusAreaRecommendations
import co.zenrivel.zenrivel.repositories.GrowthRepository
import co.zenrivel.zenrivel.repositories.ResourceRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BaseViewModel
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import co.zenrivel.zenrivel.utils.Combine2ResultFlow
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.ServiceLocator2
import events.EventQueue
import app.features.FeatureProvider
import features.getFeatureProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscoverViewModel(
    private val coachingPlanGroup: GroupCoachingRepository = ServiceLocator2.getService().groupCoachingRepository,
    private val resourceRepository: ResourceRepository = ServiceLocator2.getService().resourceRepository,
    private val userRepository: GrowthRepository = ServiceLocator2.getService().growthRepository,
    val analytics: AnalyticsTracker = AnalyticsHolder.analytics,
    private val errorHandler: ErrorHandler = ResponseDefaults.defaults,
    private val featureProvider: FeatureProvider = getFeatureProvider(),
) : BaseViewModel() {
    private val state = MutableLiveData<Any>()
    /**
     * Queue of navigation destinations typed as DiscoverDestination, such as LaunchSearch or
     * LaunchTopicList.
     */
    val events = EventQueue<DiscoverDestination>()
    /**
     * Holds the latest section list. It is replaced as a whole on each successful combined
     * emission.
     */
    val sections = MutableLiveData<List<DiscoverSection>>()
    /**
     * The coroutine of the running load, kept so that the next refreshData can cancel it.
     */
    private var load: Job? = null

    init {
        refreshData()
    }

    fun refreshData() {
        // Cancelling first leaves only one combine collection alive, so an older load cannot
        // overwrite sections after a newer one has started.
        load?.cancel()
        load = viewModelScope.launch {
            val locator = ServiceLocator2.getService()
            // The three SimpleResultManager wrappers are built inside this launch and given its
            // coroutine scope, so each refresh creates new ones.
            Combine2ResultFlow(arrayOf(
                coachingPlanGroup.series.getData(),
                locator.sessionOptionRepository.resultManager.data,
                locator.storyCoachingRepository.resultManager.data,
                SimpleResultManager(this) { userRepository.getGrowthFocusAreas() }.getData(),
                SimpleResultManager(this) { resourceRepository.getTrendingResources() }.getData(),
                SimpleResultManager(this) { userRepository.getGrowthRecommendations() }.getData(),
                locator.userRepository.userDataStore,
            ), DiscoverStateCombiner()).collect { result ->
                result.onSuccess { sections.value = sectionsOf(it as CombinedData) }.onFailure {
                    // The retry callback builds a DiscoverRefreshAction for this view model with 0
                    // and invokes it.
                    errorHandler.handleError(null, "DiscoverLoad", it, retryCallback = { DiscoverRefreshAction(this@DiscoverViewModel, 0)() })
                }
            }
        }
    }

    /** Search, the coaching experiences, topics, trending resources, focus-area recommendations and workshops, each only when it has items. */
    private fun sectionsOf(data: CombinedData): List<DiscoverSection> {
        // Experiences are added in a fixed order: group, then one-on-one, then story. For example,
        // a coaching circle plus story coaching with no session options gives [GROUP, STORY].
        val experiences = arrayListOf<CoachingExperience>()
        // A null series entry gives null on the safe call, so it never matches COACHING_CIRCLE.
        if (data.groupCoachingSeries.any { it?.interventionType == InterventionType.COACHING_CIRCLE }) experiences += GroupCoachingExperience.GROUP
        if (data.sessionOptions.isNotEmpty()) experiences += OneOnOneCoachingExperience.ONE_ON_ONE
        if (data.storyCoaching.isNotEmpty()) experiences += StoryCoachingExperience.STORY
        // Null resources are dropped. Each remaining resource becomes a CardItem built from its
        // type's dtoName and its verb's drawable and string, and the resource itself is passed as
        // the last argument.
        val trending = data.trendingNow.filterNotNull().mapTo(ArrayList<CardItem?>()) {
            CardItem(it.id, it.type.dtoName, it.title, it.description, it.imageUrl, it.duration, it.verb.drawableResId, it.verb.stringResId, it)
        }
        // Workshops come from the same series list as coaching circles, so a series is placed by
        // its type. Null entries fail the comparison and are left out.
        val workshops = data.groupCoachingSeries.filterTo(ArrayList()) { it?.interventionType == InterventionType.WORKSHOP }
        // Search always comes first, and any empty group is dropped. Focus-area sections sit
        // between trending and workshops. For example, no experiences, topics present, no
        // trending, two recommendation areas and some workshops gives Search, Topics, focus area
        // 1, focus area 2, Workshops.
        return listOfNotNull(
            SearchSection.SEARCH,
            ExperiencesSection(experiences).takeIf { experiences.isNotEmpty() },
            TopicsSection(data.growthFocusAreas.filterNotNull()).takeIf { it.topics.isNotEmpty() },
            CardItemsSection("trending", DisplayTextResId(R.string.discover_trending_title), trending, SectionType.TRENDING_NOW).takeIf { trending.isNotEmpty() },
        ) + focusAreaRecommendations(data.focusAreaRecommendations.filterNotNull()) + listOfNotNull(WorkshopsSection(workshops).takeIf { workshops.isNotEmpty() })
    }

    /**
     * Each recommendation area becomes one card section. Its subtitle is the coach-guided string
     * when the area is the selected focus area, otherwise the individual-content string, formatted
     * with the area name.
     */
    private fun focusAreaRecommendations(recommendations: List<GrowthFocusAreaRecommendations>): List<DiscoverSection> =
        recommendations.mapIndexed { index, area ->
            val subtitle = DisplayTextResIdWithArgs(
                if (area.isSelectedFocusArea)
                    R.string.all_guided_by_coach
                else
                    R.string.all_individual_content,
                *arrayOf(area.growthFocusArea.name),
            )

            // The section id comes from the focus area id, so id 7 gives "gfa:7".
            val headerTrackItemId = "gfa:${area.growthFocusArea.id}"
            CardItemsSection(
                headerTrackItemId,
                subtitle,
                area.recommendations.mapTo(ArrayList()) { rec ->
                    CardItem(
                        rec.recommendation.recommendedItemId,
                        rec.recommendation.recommendedItemType,
                        rec.recommendation.title,
                        rec.recommendation.description,
                        rec.recommendation.imageUrl,
                        rec.recommendation.duration,
                        rec.recommendation.verb.drawableResId,
                        rec.recommendation.verb.stringResId,
                        navigationPath = rec.navigationPath!!,
                    )
                },
                when (index) {
                    // Only the first two areas get their own section types. Every area from the
                    // third onward gets FOCUS_AREA_3, so with four areas the last two share it.
                    0 -> SectionType.FOCUS_AREA_1
                    1 -> SectionType.FOCUS_AREA_2
                    else -> SectionType.FOCUS_AREA_3
                },
            )
        }

    private companion object {
        @Suppress("SameParameterValue")
        private fun addSection(list: ArrayList<DiscoverSection>, content: DiscoverContent, index: Int) {
            // Appends the section at index when content has one. An empty section list or an
            // out-of-range index adds nothing.
            content.sections.ifEmpty { null }?.getOrNull(index)?.let { list += it }
        }
    }
}
