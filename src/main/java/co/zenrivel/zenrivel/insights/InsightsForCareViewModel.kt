package co.zenrivel.zenrivel.insights

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.repositories.InsightsRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.collectWithErrorHandling
import co.zenrivel.zenrivel.utils.combineLatestFourFlows
import co.zenrivel.zenrivel.utils.toGroupPlanFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import org.koin.java.KoinJavaComponent.get

class InsightsForCareViewModel(
    userRepository: UserRepository = get(UserRepository::class.java),
    insightsRepository: InsightsRepository = get(InsightsRepository::class.java),
    coachingRepository: CoachingRepository = get(CoachingRepository::class.java),
    errorHandler: ErrorHandler = get(ErrorHandler::class.java)
) : BooleanViewModel() {
    val events = SingleLiveEvent<Any>()
    val insightsState = MutableLiveData<List<InsightsItem>>()

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            val resourceFirstFlow = userRepository.userDataStore
            val meInsightsFlow = insightsRepository.meInsightsResultManager.data
            val wellBeingFlow = insightsRepository.wellBeingResultManager.data
            // Start with an empty result so the combined flow emits before assessments arrive
            val assessmentFlow = insightsRepository.assessmentResultManager.data.onStart {
                emit(Result.success(listOf<ResourceDto>()))
            }

            val planFlows = coachingRepository.coachAssignmentsFlow(false).toGroupPlanFlow { it.name }

            // The item list is rebuilt by InsightsCombiner each time any of the five sources
            // emits.
            resourceFirstFlow.combineLatestFourFlows(
                meInsightsFlow,
                wellBeingFlow,
                assessmentFlow,
                planFlows,
                InsightsCombiner(this@InsightsForCareViewModel)
            ).collectWithErrorHandling(
                errorHandler = errorHandler,
                lifecycleOwner = this@InsightsForCareViewModel,
                errorContext = "InsightsForCareViewModel"
            ) { items ->
                loading.postValue(true)
                // postValue allows this collector to run off the main thread; if several lists are
                // posted before the main thread runs, observers see only the last.
                insightsState.postValue(items)
            }
        }
    }

    fun insightsItemsClicked(item: InsightsItem) {
        // setValue must be called on the main thread, so click handlers are expected to run there.
        // Unknown item types are logged rather than thrown.
        when (item) {
            is DetailItem -> events.value = OpenDetail(item.detail)
            is DetailPreviewItem -> events.value = OpenDetail(item.detail)
            is PromptItem -> events.value = OpenPrompt
            is LinkItem -> events.value = OpenLink(item.link)
            is BannerItem -> events.value = OpenBanner
            is CardItem -> events.value = OpenCard
            is FooterItem -> events.value = OpenFooter
            else -> logger.logError(
                "InsightsForCareViewModel insightsItemsClicked",
                "Unexpected item clicked: $item",
                false
            )
        }
    }

    fun resourceClicked(resource: NavigationPath) {
        events.value = OpenResource(resource)
    }

    fun subDimensionItemClicked(details: InsightsTopTraitsView.TraitTypeSubsectionDetails) {
        events.value = OpenSubDimension(details)
    }

    fun getWPAInsightItems() = listOf(
        ::subDimensionItemClicked,
        ::subDimensionItemClicked
    )
}
