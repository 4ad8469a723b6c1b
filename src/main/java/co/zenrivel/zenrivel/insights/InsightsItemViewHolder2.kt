package co.zenrivel.zenrivel.insights

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.InsightsCardBinding

import com.google.android.material.card.MaterialCardView

/**
 * binding.card must be a MaterialCardView, or the cast throws ClassCastException.
 */
class InsightsItemViewHolder2(
    val binding: InsightsCardBinding,
    val itemClicked: (CoachingCircleAction) -> Unit
) : RecyclerView.ViewHolder(binding.card as MaterialCardView)
