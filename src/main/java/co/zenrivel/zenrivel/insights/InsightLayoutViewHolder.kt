/*
 * Holds one row rooted at binding.c, which must be a ConstraintLayout, or construction throws
 * ClassCastException; onItemClick is passed only non-null items.
 */
package co.zenrivel.zenrivel.insights

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.l_2

class InsightLayoutViewHolder(
    val binding: l_2,
    val onItemClick: (InsightsItem) -> Unit
) : RecyclerView.ViewHolder(binding.c as ConstraintLayout) {
}
