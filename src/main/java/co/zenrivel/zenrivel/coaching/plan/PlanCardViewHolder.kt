package co.zenrivel.zenrivel.coaching.plan

import androidx.recyclerview.widget.RecyclerView
import channels.ChannelSubscriptionController
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.material.card.MaterialCardView

/**
 * binding.rootLayout must be a MaterialCardView, otherwise the cast throws when the holder is
 * constructed.
 */
class PlanCardViewHolder(private val binding: ChannelSubscriptionController) :
    RecyclerView.ViewHolder(binding.rootLayout as MaterialCardView) {

    private val dateTimeProvider: DateDisplayTextProvider = DateHelper.getHelper()

}
