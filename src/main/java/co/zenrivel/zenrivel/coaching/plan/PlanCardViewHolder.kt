package co.zenrivel.zenrivel.coaching.plan

import androidx.recyclerview.widget.RecyclerView
import databinding.LpiqPlanItemBinding
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper

/**
 * binding.rootLayout is the MaterialCardView root the holder is built on.
 */
class PlanCardViewHolder(val binding: LpiqPlanItemBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    val dateTimeProvider: DateDisplayTextProvider = DateHelper.getHelper()

}
