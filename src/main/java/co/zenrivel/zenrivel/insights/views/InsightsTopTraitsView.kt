/*
 * Renders one insight trait category as a custom LinearLayout. bindData picks the title and icon
 * from the TraitsData subtype and then rebuilds the container. Strengths and GrowthAreas become a
 * flat list of chart rows. Mindsets, Outcomes and BehavioursData become section headers, and each
 * header is followed by its own rows. Rows are tappable only when hasSubscription is true, and a
 * tap hands the row's TraitTypeSubsectionDetails to the caller's callback.
 */
package co.zenrivel.zenrivel.insights.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import charts.FInsightChartBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.MemberInsight
import databinding.FInsightSectionBinding
import databinding.LayoutTraitsBubblesBinding
import piechart.loadWpmChart
import strings.resolve
import app.insights.model.BehavioursData
import app.insights.model.GrowthAreas
import app.insights.model.Mindsets
import app.insights.model.Outcomes
import app.insights.model.Strengths
import traits.TraitsData
import views.click
import java.io.Serializable

class InsightsTopTraitsView : LinearLayout {
    /**
     * Inflated into this view during instance initialisation, so the child views exist before
     * either constructor body runs.
     */
    private val binding = LayoutTraitsBubblesBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun bindData(
        hasSubscription: Boolean,
        trait: TraitsData,
        traitTypeClicked: (TraitTypeSubsectionDetails) -> Any?
    ) {
        // Clearing first lets bindData be called repeatedly without stacking rows from earlier
        // binds.
        binding.container.removeAllViews()
        val icon = binding.icon
        val title = binding.title
        // A trait of none of these five types leaves the title and icon from the previous bind and
        // leaves the container empty.
        when (trait) {
            is Strengths -> {
                title.text = context.getString(R.string.strengths)
                icon.setImageResource(R.drawable.ic_strengths_insight)
                bindTraitSubsections(
                    hasSubscription = hasSubscription,
                    traitTypeSubsectionDetails = trait.traitTypeSubsection.traitTypeSubsectionDetails,
                    traitTypeClicked = traitTypeClicked
                )
            }
            is GrowthAreas -> {
                title.text = context.getString(R.string.growth_areas2)
                icon.setImageResource(R.drawable.ic_growth_insight)
                bindTraitSubsections(
                    hasSubscription = hasSubscription,
                    traitTypeSubsectionDetails = trait.traitTypeSubsection.traitTypeSubsectionDetails,
                    traitTypeClicked = traitTypeClicked
                )
            }
            is Mindsets -> {
                title.text = context.getString(R.string.mindsets)
                icon.setImageResource(R.drawable.ic_mindsets_insight)
                bindSubdimensionRows(
                    hasSubscription = hasSubscription,
                    traitTypeSubsections = trait.traitTypeSubsections,
                    traitTypeClicked = traitTypeClicked
                )
            }
            is Outcomes -> {
                title.text = context.getString(R.string.outcomes)
                icon.setImageResource(R.drawable.ic_outcomes_insight)
                bindSubdimensionRows(
                    hasSubscription = hasSubscription,
                    traitTypeSubsections = trait.traitTypeSubsections,
                    traitTypeClicked = traitTypeClicked
                )
            }
            is BehavioursData -> {
                title.text = context.getString(R.string.behaviors)
                icon.setImageResource(R.drawable.ic_behaviors_insight)
                bindSubdimensionRows(
                    hasSubscription = hasSubscription,
                    traitTypeSubsections = trait.traitTypeSubsections,
                    traitTypeClicked = traitTypeClicked
                )
            }
        }
    }

    private fun bindTraitSubsections(
        hasSubscription: Boolean,
        traitTypeSubsectionDetails: List<TraitTypeSubsectionDetails>,
        traitTypeClicked: (TraitTypeSubsectionDetails) -> Any?
    ) {
        // For three details lastIndex is 2, so only the row at index 2 hides its divider. For an
        // empty list it is -1, and no rows are added.
        val lastIndex = traitTypeSubsectionDetails.lastIndex
        traitTypeSubsectionDetails.forEachIndexed { index, traitTypeSubsectionDetails ->
            val b = FInsightChartBinding.inflateRoot(
                LayoutInflater.from(context),
                null
            )
            val label = traitTypeSubsectionDetails.label
            b.label.text = label

            val chart = b.chart
            // The row's chart is drawn from its integer score.
            chart.loadWpmChart(
                score = traitTypeSubsectionDetails.score,
                context = context
            )

            (binding.container as ViewGroup).addView(b.root)

            // Without a subscription the icon is hidden and no click handler is set, so the row is
            // not tappable.
            b.icon.apply {
                if (hasSubscription) {
                    visibility = View.VISIBLE
                    b.root.click(
                        throttle = false,
                        onClick = { traitTypeClicked(traitTypeSubsectionDetails) }
                    )
                } else {
                    visibility = View.GONE
                }
            }

            // The last row has no divider below it
            if (index == lastIndex)
                b.divider.visibility = View.GONE
        }
    }

    private fun bindSubdimensionRows(
        hasSubscription: Boolean,
        traitTypeSubsections: List<TraitTypeSubsection>,
        traitTypeClicked: (TraitTypeSubsectionDetails) -> Any?
    ) {
        // Empty subsections are dropped before indexing, so the index counts only shown sections.
        // For [A(empty), B, C], B gets index 0 with no separator and C gets index 1 with a
        // separator.
        traitTypeSubsections
            .filter { it.traitTypeSubsectionDetails.isNotEmpty() }
            .forEachIndexed { index, it ->
                FInsightSectionBinding.inflate(LayoutInflater.from(context), null, false).apply {

                    // The separator is only ever made visible here, so the first section keeps
                    // whatever visibility the layout declares.
                    txtSeparator.let { separator ->
                        if (index != 0) {
                            separator.visibility = View.VISIBLE
                        }
                    }

                    // Non-empty text wins. Otherwise descriptionResId is resolved against this
                    // view, and when that is null too the field is hidden. The inner "it" shadows
                    // the subsection.
                    txtDescription.let { description ->
                        if (it.description.isNotEmpty()) {
                            description.text = it.description
                        } else {
                            (it.descriptionResId)?.let {
                                description.text = it.resolve(this@InsightsTopTraitsView)
                            }
                                ?: run { description.visibility = View.GONE }
                        }
                    }
                    txtTitle.let { title ->
                        if (it.title.isNotEmpty()) {
                            title.text = it.title
                        } else {
                            (it.titleResId)?.let {
                                title.text = it.resolve(this@InsightsTopTraitsView)
                            }
                                ?: run { title.visibility = View.GONE }
                        }
                    }

                    (binding.container as ViewGroup).addView(root)


                    // Each section's rows are appended to the same container right after its
                    // header, and lastIndex is computed per call, so the last row of every section
                    // loses its divider.
                    bindTraitSubsections(
                        hasSubscription = hasSubscription,
                        traitTypeSubsectionDetails = it.traitTypeSubsectionDetails,
                        traitTypeClicked = traitTypeClicked
                    )
                }

            }
    }

    /**
     * Records whether a row came from a whole-person dimension or a subdimension score.
     */
    sealed class DimensionType : Serializable {
        data class WholeDimension(val wholePersonDimension: MemberInsight.WholePersonModelDimension) :
            DimensionType()

        data class SubDimension(val subDimension: MemberInsight.SubdimensionScore) :
            DimensionType()
    }

    /**
     * One chart row: label is the row text, score drives the chart, and the whole object is passed
     * to the click callback.
     */
    data class TraitTypeSubsectionDetails(
        val label: String,
        val score: Int,
        val dimensionType: DimensionType
    ) : Serializable
}
