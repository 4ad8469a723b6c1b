package co.zenrivel.zenrivel.coaching.plan

import androidx.recyclerview.widget.RecyclerView
import sessions.PendingKey
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.material.card.MaterialCardView

/**
 * binding.cardView must be a MaterialCardView, otherwise construction throws ClassCastException.
 */
class SessionCardViewHolder(private val binding: PendingKey) :
    RecyclerView.ViewHolder(binding.cardView as MaterialCardView) {

    private val dateTimeProvider: DateDisplayTextProvider = DateHelper.getHelper()

}
