package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import databinding.MpYesNoBinding
import decor.SpacingDecoration

class CurriculumResourcesViewHolder(
    val binding: MpYesNoBinding,
    resourceClickListener: CoachingCircleSessionsCallback,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * There is one adapter per holder, and it is kept for the holder's whole life.
     */
    val resourceAdapter = ResourceAdapter(resourceClickListener)

    /**
     * Adapter and spacing are set once here. Adding the decoration on each bind would stack the
     * spacing.
     */
    init {
        binding.horizontalResourceList.apply {
            recyclerView.adapter = resourceAdapter
            recyclerView.addItemDecoration(
                SpacingDecoration(
                    recyclerView.resources.getDimension(R.dimen.default_margin)
                )
            )
        }
    }
}
