package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.models.MemberInsight
import co.zenrivel.zenrivel.repositories.loadAssessmentResources
import co.zenrivel.zenrivel.repositories.loadMeInsights
import co.zenrivel.zenrivel.utils.ServiceLocator2
import kotlinx.coroutines.flow.first

/**
 * Loads the whole-person insights screen: the member insight (complete once it has strengths or
 * growth areas, with deep navigation for members shown the non-localized content), then the
 * recommended resources.
 */
internal suspend fun WholePersonInsightsViewModelInit(viewModel: WholePersonInsightsViewModel) {
    val insightsRepository = ServiceLocator2.getService().insightsRepository
    val insight = insightsRepository.loadMeInsights().value as MemberInsight?
    viewModel.memberInsight = insight
    viewModel.uiState.value = if (insight != null && (insight.strengths.isNotEmpty() || insight.devAreas.isNotEmpty())) {
        val user = viewModel.userRepository.userFlow.first()
        InsightCompleteState(insight, user.showNonLocalizedContent(viewModel.featureProvider))
    } else {
        GroupCoachingSessionSerializer
    }
    viewModel.resourceList.value = insightsRepository.loadAssessmentResources()
    viewModel.isLoading.value = false
}
