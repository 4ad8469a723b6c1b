package co.zenrivel.zenrivel.discover

import analytics.AnalyticsModule
import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.SectionType
import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.repositories.FocusAreaRepository
import co.zenrivel.zenrivel.repositories.RecommendationRepository
import co.zenrivel.zenrivel.repositories.ResourceRepository
import co.zenrivel.zenrivel.repositories.SearchRepository
import co.zenrivel.zenrivel.repositories.TopicRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.defaultErrorHandler
import co.zenrivel.zenrivel.ui.mvvm.BaseViewModel
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.Injector
import events.EventQueue
import app.features.FeatureProvider
import features.defaultFeatureProvider
import kotlinx.coroutines.launch

/**
 * Each dependency defaults to the Injector component or a shared default and can be passed in
 * instead.
 */
class DiscoverViewModel(
    private val coachingPlanGroup: GroupCoachingRepository = Injector.component().groupCoachingRepository(),
    resourceRepository: ResourceRepository = Injector.component().resourceRepository(),
    searchRepository: SearchRepository = Injector.component().searchRepository(),
    private val userRepository: FocusAreaRepository = Injector.component().focusAreaRepository(),
    topicRepository: TopicRepository = Injector.component().topicRepository(),
    recommendationRepository: RecommendationRepository = Injector.component().recommendationRepository(),
    private val analytics: AnalyticsTracker = AnalyticsModule.analytics,
    errorHandler: ErrorHandler = defaultErrorHandler,
    private val featureProvider: FeatureProvider = defaultFeatureProvider(),
) : BaseViewModel() {
    private val state = androidx.lifecycle.T_2()
    private val events = EventQueue()

    init {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            focusAreaRecommendations()
        }
    }

    /**
     * Builds one section per recommended focus area, in repository order.
     */
    private suspend fun focusAreaRecommendations(): List<DiscoverSection> =
        userRepository.focusAreaRecommendations().mapIndexed { index, area ->
            val subtitle = DisplayTextResIdWithArgs(
                if (area.hasGrowthPlan)
                    R.string.all_guided_by_coach
                else
                    R.string.all_individual_content,
                arrayOf(area.focusArea.name),
            )

            // The section id is the focus area id prefixed with "gfa:", so id 42 gives "gfa:42".
            val headerTrackItemId = "gfa:${area.focusArea.id}"
            // Every recommendation needs a navigationPath. A null one throws and fails the whole
            // mapping.
            DiscoverSection(
                headerTrackItemId,
                subtitle,
                area.recommendations.map { rec ->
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
                    // Only the first two areas get their own section types. The third and all
                    // later ones share FOCUS_AREA_3.
                    0 -> SectionType.FOCUS_AREA_1
                    1 -> SectionType.FOCUS_AREA_2
                    else -> SectionType.FOCUS_AREA_3
                },
            )
        }

    private companion object {
        @Suppress("SameParameterValue")
        private fun addSection(list: ArrayList<DiscoverSection>, content: DiscoverContent, index: Int) {
            // Appends the section at index only if it exists. An empty or too-short list adds
            // nothing.
            content.sections.ifEmpty { null }?.getOrNull(index)?.let { list += it }
        }
    }
}
