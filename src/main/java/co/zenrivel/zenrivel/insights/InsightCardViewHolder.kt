/*
 * Holds one insight card row, taking wrapper.c as the MaterialCardView root and wrapper.d as
 * binding; if either cast fails, construction throws ClassCastException.
 */
package co.zenrivel.zenrivel.insights

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2
import androidx.work.impl.model.i_2
import com.google.android.material.card.MaterialCardView

class InsightCardViewHolder(
    wrapper: c_2,
    val onItemClick: (InsightsItem) -> Unit
) : RecyclerView.ViewHolder(wrapper.c as MaterialCardView) {

    val binding: i_2 = wrapper.d as i_2
}
