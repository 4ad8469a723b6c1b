package co.zenrivel.zenrivel.insights

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.insights.views.TraitTypeSubsection
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.MemberInsight
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import com.google.android.gms.internal.mlkit_vision_common.ItemLists
import app.ui.sort.SortComparator
import app.features.FeatureProviders
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import app.insights.model.GrowthAreas
import app.insights.model.Strengths
import wellbeing.WellBeingInsights
import j3.WellBeingInsightsData
import j3.Who5Score

/**
 * Holds the care insights list and one-shot navigation events. Loading starts in init, so
 * constructing the view model triggers repository work.
 */
class InsightsForCareViewModel : BooleanViewModel() {
    val featureProvider = FeatureProviders.get()
    val loadingTracker: ErrorLogger = ErrorLogger()
    /**
     * Starts with a single NavigationResourceEmpty item, so observers see one item before any data
     * loads.
     */
    val insightsState: MutableLiveData<List<InsightsItem>> = MutableLiveData(
        ItemLists.of(NavigationResourceEmpty)
    )
    val events: SingleLiveEvent<InsightsEvent> = SingleLiveEvent<InsightsEvent>()

    init {
        val userRepository =
            ServiceLocator2.getService()
                .userRepository()
        val resourceRepository =
            ServiceLocator2.getService()
                .resourceRepository()
        val insightsRepository =
            ServiceLocator2.getService()
                .insightsRepository()
        val errorHandler = ResponseDefaults.defaults
        // Runs on viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            InsightsForCareViewModelInit(
                userRepository,
                resourceRepository,
                insightsRepository,
                this@InsightsForCareViewModel,
                errorHandler
            )
        }
    }

    companion object {
        @JvmStatic
        fun buildWbItems(
            insightsForCareViewModel: InsightsForCareViewModel,
            wellBeingInsights: WellBeingInsights,
            showProgress: Boolean,
            coach: Coach?
        ): List<InsightsItem> {
            // There are three outcomes. With WHO-5 results you get a header plus a progress or
            // completed card. With no results but alumni mode you get a header plus an empty
            // state. Otherwise nothing is shown.
            if (wellBeingInsights.who5Results.isNotEmpty()) {
                val first =
                    wellBeingInsights.who5Results.firstOrNull()
                // The header uses the first result's date and the card gets the last result; both
                // follow the list's incoming order.
                val date = first?.submittedAt
                // The subheader shows only when alumni mode is off.
                val wBHeader = WBHeader(date, !wellBeingInsights.alumniMode.enabled)
                val last =
                    wellBeingInsights.who5Results.lastOrNull()
                // Results without submittedAt are dropped from the score series, but they can
                // still be the first or last entry used above.
                val result = wellBeingInsights.who5Results.mapNotNull { who5Result ->
                    val submittedAt = who5Result.submittedAt
                    if (submittedAt != null) Who5Score(submittedAt, who5Result.score) else null
                }
                val insightsData = WellBeingInsightsData(
                    last,
                    result.sortedWith(SortComparator(12)),
                    showProgress
                )
                return listOf(
                    wBHeader,
                    if (wellBeingInsights.alumniMode.enabled) WBProgress(insightsData) else Who5CompletedInsight(insightsData)
                )
            }
            if (wellBeingInsights.alumniMode.enabled) {
                return listOf(
                    WBHeader(null, false),
                    WBEmptyState(coach?.firstName ?: coach?.lastName)
                )
            }
            return emptyList()
        }

        @JvmStatic
        fun buildInsightItems(
            insightsForCareViewModel: InsightsForCareViewModel,
            wellBeingInsights: WellBeingInsights,
            memberInsight: MemberInsight?,
            user: User
        ): ArrayList<InsightsItem> {
            // Returns an empty list when no member insight has strengths or dev areas and the user
            // is neither a lead user nor in alumni mode.
            val insightItems = ArrayList<InsightsItem>()
            // A member insight counts only with at least one strength or dev area; an empty one
            // falls through to the empty-state branch.
            if (memberInsight != null && (memberInsight.devAreas.isNotEmpty() || memberInsight.strengths.isNotEmpty())) {
                insightItems.add(WpaHeaderItem)
                // Without a cluster the completed card is skipped, and the header is followed
                // directly by trait sections.
                if (memberInsight.cluster != null) {
                    insightItems.add(WpaCompletedInsight(memberInsight))
                }
                if (memberInsight.strengths.isNotEmpty()) {
                    val result2 = memberInsight.strengths.map { dimensionScore ->
                        InsightsTopTraitsView.TraitTypeSubsectionDetails(
                            dimensionScore.label,
                            dimensionScore.score,
                            InsightsTopTraitsView.DimensionType.SubDimension(dimensionScore)
                        )
                    }
                    // Tapping a trait posts SubDimensionEvent, which the observer turns into
                    // navigation carrying the details.
                    insightItems.add(
                        WpaTraitsInsight(
                            Strengths(
                                TraitTypeSubsection(
                                    null,
                                    null,
                                    null,
                                    null,
                                    result2,
                                    31
                                )
                            ),
                            { details -> insightsForCareViewModel.events.value = SubDimensionEvent(details) }
                        )
                    )
                }
                if (memberInsight.devAreas.isNotEmpty()) {
                    val result3 = memberInsight.devAreas.map { dimensionScore2 ->
                        InsightsTopTraitsView.TraitTypeSubsectionDetails(
                            dimensionScore2.label,
                            dimensionScore2.score,
                            InsightsTopTraitsView.DimensionType.SubDimension(dimensionScore2)
                        )
                    }
                    insightItems.add(
                        WpaTraitsInsight(
                            GrowthAreas(
                                TraitTypeSubsection(
                                    null,
                                    null,
                                    null,
                                    null,
                                    result3,
                                    31
                                )
                            ),
                            { details -> insightsForCareViewModel.events.value = SubDimensionEvent(details) }
                        )
                    )
                }
                // This item always closes a populated section, after any trait sections.
                insightItems.add(WpaMboItem(user.isCareWithoutPrimaryCoaching()))
            } else if (user.isLeadUser() || wellBeingInsights.alumniMode.enabled) {
                // The empty-state flag is true only for alumni-mode users who are not lead users.
                insightItems.addAll(
                    listOf(
                        WpaHeaderItem,
                        WpaEmptyStateItem(!user.isLeadUser())
                    )
                )
            }
            return insightItems
        }
    }
}
