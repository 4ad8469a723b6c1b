package co.zenrivel.zenrivel.insights

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2

import com.google.android.material.card.MaterialCardView

/**
 * binding.c must be a MaterialCardView, or the cast throws ClassCastException.
 */
class InsightsItemViewHolder2(
    val binding: i_2,
    val itemClicked: (InsightsItem) -> Unit
) : RecyclerView.ViewHolder(binding.c as MaterialCardView)
