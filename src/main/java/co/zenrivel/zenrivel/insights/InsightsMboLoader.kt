/*
 * Builds the insights screen state by joining the member's insight data with the current user. For
 * each combined emission it reads the member's wpm dimensions and builds the mindsets and outcomes
 * subsections plus two behaviour groups. It then publishes them as one InsightsMobDto in the view
 * model's liveData. Errors in the stream go to the view model's error handler under the context
 * "InsightsV2Load". The function suspends for as long as the collection runs.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.insights.views.TraitTypeSubsection
import co.zenrivel.zenrivel.models.MemberInsight
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.InsightsRepository
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.collectWithErrorHandling
import co.zenrivel.zenrivel.utils.combineLatestTwoFlows
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import app.insights.model.BehavioursData
import app.insights.model.Mindsets
import app.insights.model.Outcomes
import kotlinx.coroutines.flow.Flow

internal suspend fun loadInsightsMbo (
    insightsRepository: InsightsRepository,
    viewModel: InsightsMboViewModel
) {
    // The lambda pairs the insight value with the latest user. The flow is cast to
    // Flow<Result<Any>> so that collectWithErrorHandling accepts it, and the pair is cast back to
    // its real types inside the collector.
    @Suppress("UNCHECKED_CAST")
    (insightsRepository.meInsightsResultManager.getData()
        .combineLatestTwoFlows(viewModel.userRepository.userFlow) { a, b -> a.map { it to b } } as Flow<Result<Any>>)
        .collectWithErrorHandling(
            errorHandler = viewModel.errorHandler,
            lifecycleOwner = viewModel,
            errorContext = "InsightsV2Load",
        ) { pair ->
            val (memberProfile, user) = pair as Pair<ManageProfileHolder, User>
            // If the insight is null, mindsets and outcomes stay null and the behaviours list
            // stays empty.
            val memberInsight = memberProfile.value as MemberInsight?
            val mindsets = memberInsight?.wpmDimensions
                ?.firstOrNull { it.label == "Mindsets" }
                ?.run {
                    TraitTypeSubsection(
                        category = "mindsets",
                        description = description,
                        traitTypeSubsectionDetails = subdimensionScores.mapTo(ArrayList()) {
                            // Each subdimension becomes one row that keeps its own score, whereas
                            // the behaviour groups below average their scores.
                            InsightsTopTraitsView.TraitTypeSubsectionDetails(
                                label = it.label,
                                score = it.score,
                                dimensionType = InsightsTopTraitsView.DimensionType.SubDimension(it)
                            )
                        },
                    )
                }
            // Outcomes follows the same path, using the first dimension labelled "Outcomes".
            val outcomes = memberInsight?.wpmDimensions
                ?.firstOrNull { it.label == "Outcomes" }
                ?.run {
                    TraitTypeSubsection(
                        category = "outcomes",
                        description = description,
                        traitTypeSubsectionDetails = subdimensionScores.mapTo(ArrayList()) {
                            InsightsTopTraitsView.TraitTypeSubsectionDetails(
                                label = it.label,
                                score = it.score,
                                dimensionType = InsightsTopTraitsView.DimensionType.SubDimension(it)
                            )
                        },
                    )
                }
            // When wpmDimensions is not null, both behaviour groups are always added. This still
            // happens when no dimension has a matching category, and the group then has an empty
            // details list.
            val behaviours = mutableListOf<TraitTypeSubsection>()
            memberInsight?.wpmDimensions?.let {
                behaviours.add(
                    TraitTypeSubsection(
                        category = "thriving behaviours",
                        titleResId = R.string.insights_behaviours_subtitle,
                        descriptionResId = R.string.developing_these_behaviours_description,
                        traitTypeSubsectionDetails = it.filter { it.category == "thriving" }
                            .mapTo(ArrayList()) { dimension ->
                                val scores = dimension.subdimensionScores
                                val sum = scores.sumOf { it.score }
                                // Average score; an empty score list counts as zero
                                val average = if (scores.size == 0) 0.0 else sum.toDouble() / scores.size
                                // average.toInt() drops the fraction, so scores 60, 75 and 80 sum
                                // to 215 and average 71.67, which is shown as 71.
                                InsightsTopTraitsView.TraitTypeSubsectionDetails(
                                    label = dimension.label,
                                    score = average.toInt(),
                                    dimensionType = InsightsTopTraitsView.DimensionType.WholeDimension(dimension)
                                )
                            }
                    )
                )
            }
            // This entry carries the category "inspiring behaviours" along with its own title
            // and description resources.
            memberInsight?.wpmDimensions?.let {
                behaviours.add(
                    TraitTypeSubsection(
                        category = "inspiring behaviours",
                        titleResId = R.string.inspiring_behaviours_subtitle,
                        descriptionResId = R.string.inspiring_behaviours_description,
                        traitTypeSubsectionDetails = it.filter { it.category == "inspiring" }
                            .mapTo(ArrayList()) { dimension ->
                                val scores = dimension.subdimensionScores
                                val sum = scores.sumOf { it.score }
                                // Average score; an empty score list counts as zero
                                val average = if (scores.size == 0) 0.0 else sum.toDouble() / scores.size
                                // The inspiring group rounds its scores the same way, so scores 90
                                // and 85 average to 87.5 and show as 87.
                                InsightsTopTraitsView.TraitTypeSubsectionDetails(
                                    label = dimension.label,
                                    score = average.toInt(),
                                    dimensionType = InsightsTopTraitsView.DimensionType.WholeDimension(dimension)
                                )
                            }
                    )
                )
            }
            // Each combined emission replaces the whole state. Mindsets and outcomes are wrapped
            // only when their dimension was found, while behaviours is always wrapped, even when
            // its list is empty.
            viewModel.liveData.value = InsightsMobDto(
                enableDeepNavigation = user.showNonLocalizedContent(viewModel.featureProvider),
                mindsets = mindsets?.let { Mindsets(N2_2.d(it)) },
                behaviours = BehavioursData(behaviours),
                outcomes = outcomes?.let { Outcomes(N2_2.d(it)) }
            )
        }
}
