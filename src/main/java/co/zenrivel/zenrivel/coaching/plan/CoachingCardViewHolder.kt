package co.zenrivel.zenrivel.coaching.plan

import androidx.recyclerview.widget.RecyclerView
import layoutbinding.LpiqPlanCircleItemBinding
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper

/**
 * binding.card is the MaterialCardView root the holder is built on.
 */
class CoachingCardViewHolder(val binding: LpiqPlanCircleItemBinding) :
    RecyclerView.ViewHolder(binding.card) {

    val dateTimeProvider: DateDisplayTextProvider = DateHelper.getHelper()

}
