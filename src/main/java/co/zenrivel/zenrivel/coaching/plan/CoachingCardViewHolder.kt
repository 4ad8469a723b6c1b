package co.zenrivel.zenrivel.coaching.plan

import androidx.recyclerview.widget.RecyclerView
import databinding.CoachingCardBinding
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.material.card.MaterialCardView

/**
 * binding.card must be a MaterialCardView, otherwise construction throws ClassCastException.
 */
class CoachingCardViewHolder(private val binding: CoachingCardBinding) :
    RecyclerView.ViewHolder(binding.card as MaterialCardView) {

    private val dateTimeProvider: DateDisplayTextProvider = DateHelper.getHelper()

}
