package co.zenrivel.zenrivel.coaching.plan

import androidx.recyclerview.widget.RecyclerView
import viewbinding.LpiqPlanWorkshopItemBinding
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper

/**
 * binding.cardView is the MaterialCardView root the holder is built on.
 */
class SessionCardViewHolder(val binding: LpiqPlanWorkshopItemBinding) :
    RecyclerView.ViewHolder(binding.cardView) {

    val dateTimeProvider: DateDisplayTextProvider = DateHelper.getHelper()

}
