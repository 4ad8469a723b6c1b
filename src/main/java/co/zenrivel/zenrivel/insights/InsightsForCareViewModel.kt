/*
 * Builds the care insights list by combining five flows through InsightsCombiner: user data,
 * member insights, well-being results, assessments and the coach from the first plan assignment.
 * It posts the resulting items to insightsState and clears loading at the same time. Click
 * handlers turn each item, resource or trait tap into a value on the events SingleLiveEvent, which
 * the fragment observes. The companion builders turn Who5 results and a member insight into
 * ordered item lists for the well-being and assessment sections.
 */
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import org.koin.java.KoinJavaComponent.get
import co.zenrivel.zenrivel.insights.views.TraitTypeSubsection
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.models.MemberInsight
import co.zenrivel.zenrivel.models.User
import app.ui.sort.SortComparator
import app.features.FeatureProviders
import app.insights.model.GrowthAreas
import app.insights.model.Strengths
import j3.Who5Insights
import j3.WellBeingInsightsData
import j3.Who5Score

/**
 * Each dependency defaults to a Koin lookup, so the no-argument constructor used by the fragment
 * works, while callers may pass their own instances.
 */
class InsightsForCareViewModel(
    userRepository: UserRepository = get(UserRepository::class.java),
    insightsRepository: InsightsRepository = get(InsightsRepository::class.java),
    coachingRepository: CoachingRepository = get(CoachingRepository::class.java),
    errorHandler: ErrorHandler = get(ErrorHandler::class.java)
) : BooleanViewModel() {
    val featureProvider = FeatureProviders.get()
    /**
     * Typed as Any because it carries several unrelated event classes, from WellBeingInsights to
     * DismissEvent.
     */
    val events = SingleLiveEvent<Any>()
    val insightsState = MutableLiveData<List<InsightsItem>>()

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            val resourceFirstFlow = userRepository.userDataStore
            val meInsightsFlow = insightsRepository.meInsightsResultManager.data
            val wellBeingFlow = insightsRepository.wellBeingResultManager.data
            // Start with an empty result so the combined flow emits before assessments arrive
            val assessmentFlow = insightsRepository.assessmentResultManager.data.onStart {
                emit(Result.success(listOf<ResourceDto>()))
            }

            // The first assignment's coach, in a holder like the member insight's.
            @Suppress("UNCHECKED_CAST")
            val planFlows = coachingRepository.getCoachAssignments(false).toGroupPlanFlow {
                // An empty assignment list gives a holder with a null coach rather than no
                // emission.
                ManageProfileHolder((it as List<*>).firstOrNull()?.let { assignment -> (assignment as CoachAssignment).coach })
            } as Flow<Result<*>>

            // The receiver plus four arguments make five inputs, and each combination is handed to
            // InsightsCombiner, whose output is cast to a result flow for the error-handling
            // collector.
            resourceFirstFlow.combineLatestFourFlows(
                meInsightsFlow,
                wellBeingFlow,
                assessmentFlow,
                planFlows,
                InsightsCombiner(this@InsightsForCareViewModel)
            ).let { it as Flow<Result<Any>> }.collectWithErrorHandling(
                errorHandler = errorHandler,
                lifecycleOwner = this@InsightsForCareViewModel,
                errorContext = "InsightsForCareViewModel"
            ) { items ->
                loading.postValue(false)
                // postValue is used because it may be called from whichever thread the flow is
                // collected on; loading is cleared before the items are posted.
                @Suppress("UNCHECKED_CAST")
                insightsState.postValue(items as List<InsightsItem>)
            }
        }
    }

    /**
     * LoginSuccess and WBProgress both open the same well-being view with their data. Any item
     * type not listed is logged rather than thrown, so a tap on a header does nothing visible.
     */
    fun insightsItemsClicked(item: InsightsItem) {
        when (item) {
            is LoginSuccess -> events.value = WellBeingInsights(item.wellBeingInsightsData)
            is WBProgress -> events.value = WellBeingInsights(item.wellBeingInsightsData)
            is WpaMboItem -> events.value = DefaultEvent
            is WpaEmptyStateItem -> events.value = WholePersonAssessmentEvent(item.isWpmc)
            is AllReportsItem -> events.value = FullScreenFlagEvent
            is AssessmentResourcesEmptyItem -> events.value = DismissEvent
            else -> ErrorLogger().error(
                "InsightsForCareViewModel insightsItemsClicked",
                "Unexpected item clicked: $item",
                false
            )
        }
    }

    /**
     * Wraps the adapter's navigation path so the observer can navigate to it.
     */
    fun resourceClicked(resource: NavigationPath) {
        events.value = Resource(resource)
    }

    /**
     * Produces the same SubDimensionResource event that the trait lambdas in buildInsightItems
     * post directly.
     */
    fun subDimensionItemClicked(details: InsightsTopTraitsView.TraitTypeSubsectionDetails) {
        events.value = SubDimensionResource(details)
    }

    fun getWPAInsightItems() = listOf(
        ::subDimensionItemClicked,
        ::subDimensionItemClicked
    )

    companion object {
        // JvmStatic lets Java callers invoke this as a static method on the class.
        @JvmStatic
        fun buildWbItems(
            insightsForCareViewModel: InsightsForCareViewModel,
            wellBeingInsights: Who5Insights,
            showProgress: Boolean,
            coach: Coach?
        ): List<InsightsItem> {
            // There are three outcomes. If results exist, the header is followed by a progress or
            // login card. With no results and showProgress, the header has no date and is followed
            // by an empty state. Otherwise the list is empty. For example, two dated results with
            // showProgress false give [WBHeader(newest date, true), LoginSuccess(data)].
            if (wellBeingInsights.who5Results.isNotEmpty()) {
                val first =
                    wellBeingInsights.who5Results.firstOrNull()
                // The results come newest first: the header's date and the card are both the
                // first, newest result.
                val date = first?.submittedAt
                val wBHeader = WBHeader(date, !showProgress)
                val newest =
                    wellBeingInsights.who5Results.first()
                // Results without submittedAt are dropped from the score series, but they can
                // still be the entry used above.
                val result = wellBeingInsights.who5Results.mapNotNull { who5Result ->
                    val submittedAt = who5Result.submittedAt
                    // The score series keeps only dated results, so an undated result cannot be
                    // plotted.
                    if (submittedAt != null) Who5Score(who5Result.score, submittedAt) else null
                }
                val insightsData = WellBeingInsightsData(
                    newest,
                    result.sortedWith(SortComparator(12)),
                    showProgress
                )
                return listOf(
                    wBHeader,
                    if (showProgress) WBProgress(insightsData) else LoginSuccess(insightsData)
                )
            }
            if (showProgress) {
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
            wellBeingInsights: Who5Insights,
            memberInsight: MemberInsight?,
            user: User
        ): ArrayList<InsightsItem> {
            // Order is fixed: header, completed insight if a cluster exists, strengths, growth
            // areas, then the MBO item. The result is empty for a user who has no insight content
            // and is neither a lead user nor in alumni mode.
            val insightItems = ArrayList<InsightsItem>()
            // A member insight with only strengths and a null cluster yields [WpaHeaderItem,
            // WpaTraitsInsight(Strengths), WpaMboItem].
            if (memberInsight != null && (memberInsight.devAreas.isNotEmpty() || memberInsight.strengths.isNotEmpty())) {
                insightItems.add(WpaHeaderItem.instance)
                if (memberInsight.cluster != null) {
                    insightItems.add(WpaCompletedInsight(memberInsight))
                }
                if (memberInsight.strengths.isNotEmpty()) {
                    // Each dimension score keeps its label and score and is also wrapped whole as
                    // a SubDimension, so the tapped details carry the original score object.
                    val result2 = memberInsight.strengths.map { dimensionScore ->
                        InsightsTopTraitsView.TraitTypeSubsectionDetails(
                            dimensionScore.label,
                            dimensionScore.score,
                            InsightsTopTraitsView.DimensionType.SubDimension(dimensionScore)
                        )
                    }
                    // Tapping a trait posts SubDimensionResource, which the observer turns into
                    // navigation carrying the details.
                    insightItems.add(
                        WpaTraitsInsight(
                            Strengths(
                                TraitTypeSubsection(traitTypeSubsectionDetails = ArrayList(result2))
                            ),
                            { details -> insightsForCareViewModel.events.value = SubDimensionResource(details) }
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
                    // Growth areas use the same tap handling as strengths, differing only in the
                    // GrowthAreas wrapper.
                    insightItems.add(
                        WpaTraitsInsight(
                            GrowthAreas(
                                TraitTypeSubsection(traitTypeSubsectionDetails = ArrayList(result3))
                            ),
                            { details -> insightsForCareViewModel.events.value = SubDimensionResource(details) }
                        )
                    )
                }
                // The MBO item always closes the section whenever trait content is present.
                insightItems.add(WpaMboItem(user.isCareWithoutPrimaryCoaching))
            } else if (user.isLeadUser || user.alumniMode == true) {
                // alumniMode is nullable and compared with true, so null counts as not alumni. The
                // empty state's flag is !isLeadUser, so it is true only for alumni users who are
                // not lead users.
                insightItems.addAll(
                    listOf(
                        WpaHeaderItem.instance,
                        WpaEmptyStateItem(!user.isLeadUser)
                    )
                )
            }
            return insightItems
        }
    }
}
