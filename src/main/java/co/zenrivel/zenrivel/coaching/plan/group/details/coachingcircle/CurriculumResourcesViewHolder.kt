/*
 * Holds one curriculum week row and sets up its nested resource list. The holder creates one
 * ResourceAdapter wired to the click callback and attaches it once, with spacing from
 * default_margin.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.databinding.ListCoachingCircleCurriculumWeekBinding
import decor.SpacingDecoration

class CurriculumResourcesViewHolder(
    val binding: ListCoachingCircleCurriculumWeekBinding,
    resourceClickListener: CoachingCircleSessionsCallback,
) : RecyclerView.ViewHolder(binding.root) {

    val resourceAdapter = ResourceAdapter(resourceClickListener)

    /**
     * The adapter and decoration are attached once per holder, not per bind; adding the decoration
     * again would stack extra spacing.
     */
    init {
        binding.resourceList.apply {
            recyclerView.adapter = resourceAdapter
            recyclerView.addItemDecoration(
                SpacingDecoration(
                    recyclerView.resources.getDimension(R.dimen.default_margin)
                )
            )
        }
    }
}
