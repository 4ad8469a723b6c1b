/*
 * Bridges the MBO insights screen's data, its views and navigation through one callback class that
 * switches on kind. A kind 0 callback takes an InsightsMobDto, fills the fragment's mindsets,
 * outcomes and behaviours views, and hands each view a new callback of kind 2, 3 or 4. Those
 * callbacks turn a clicked TraitTypeSubsectionDetails into a SubDimensionResource on the view
 * model's events. A kind 1 callback takes InsightsEvent values and navigates. Every branch casts
 * fragment.binding or fragment.model, so it must run only while the binding is non-null.
 */
package co.zenrivel.zenrivel.insights

import android.view.View

import androidx.compose.material3.NavOptionsDefaults
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import app.ui.binding.InsightsMboBinding

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.utils.ErrorLogger

// kind 0 binds the MBO sections, 1 handles navigation events, 2-4 open the sub-dimension details.
class InsightsMboCallback(val fragment: InsightsMboFragment, val kind: Int): (Any) -> Unit {

    override fun invoke(it: Any) {
        when(kind) {
            0 -> {
                val dto = it as InsightsMobDto
                val mindset_collection = dto.mindsets
                // The enableDeepNavigation flag is passed unchanged as the first argument to all
                // three bindData calls.
                val x = dto.enableDeepNavigation
                // Visibility is set even when the list is null, so a null mindsets list hides the
                // view with GONE and a non-null one shows it.
                if (mindset_collection != null)
                (fragment.binding!! as InsightsMboBinding).mindsetsView.bindData(x, mindset_collection, InsightsMboCallback(fragment, 2))
                (fragment.binding!! as InsightsMboBinding).mindsetsView.setVisibility(if (mindset_collection != null) View.VISIBLE else View.GONE)
                // Outcomes follow the same null rule, while behaviours below are always bound and
                // their visibility is never changed here.
                val outcome_collection = dto.outcomes
                if (outcome_collection != null)
                (fragment.binding!! as InsightsMboBinding).outcomesView.bindData(x, outcome_collection, InsightsMboCallback(fragment, 3))
                (fragment.binding!! as InsightsMboBinding).outcomesView.setVisibility(if (outcome_collection != null) View.VISIBLE else View.GONE)
                (fragment.binding!! as InsightsMboBinding).behavioursView.bindData(x, dto.behaviours, InsightsMboCallback(fragment, 4))
            }
            1 -> {
                // Anything that is not an InsightsEvent makes this cast throw ClassCastException.
                when(val event = it as InsightsEvent) {
                    // ViewMindsetOutcomes goes back, SubDimensionResource opens the details screen
                    // with the scores, and anything else is logged, not thrown.
                    ViewMindsetOutcomes -> fragment.findNavController().popBackStack()
                    is SubDimensionResource -> fragment.findNavController().navigate(R.id.action_insights_mbo_to_mindsetsOutcomesFragment, bundleOf(Pair("sub_dimension_scores", event.traitTypeSubsectionDetails)), navOptions { NavOptionsDefaults.configure(this) })
                    else -> ErrorLogger().error("InsightsMboFragment", "Unexpected navigation $event", false)
                }
            }
            // Kinds 2, 3 and any other all post the same SubDimensionResource to the view model's
            // events.
            2 -> (fragment.model as InsightsMboViewModel).events.setValue(SubDimensionResource(it as InsightsTopTraitsView.TraitTypeSubsectionDetails))
            3 -> (fragment.model as InsightsMboViewModel).events.setValue(SubDimensionResource(it as InsightsTopTraitsView.TraitTypeSubsectionDetails))
            else -> (fragment.model as InsightsMboViewModel).events.setValue(SubDimensionResource(it as InsightsTopTraitsView.TraitTypeSubsectionDetails))
        }
    }
}
