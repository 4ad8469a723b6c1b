package co.zenrivel.zenrivel.insights

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.common.reflect.v_2

/**
 * binding.c must be a MaterialCardView, or construction throws. onItemClick must accept null.
 */
class AssessmentCardViewHolder(
    val binding: v_2,
    val onItemClick: (InsightsItem?) -> Unit
) : RecyclerView.ViewHolder(binding.c as MaterialCardView) {
}
