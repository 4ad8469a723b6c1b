/*
 * RecyclerView holder that pairs a rounded-button binding, whose rootView is the item view, with
 * an item-click callback.
 */
package co.zenrivel.zenrivel.insights

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoundedButtonBinding

class InsightsItemViewHolder constructor(
    val binding: RoundedButtonBinding,
    val itemClicked: (Any) -> Unit
) : RecyclerView.ViewHolder(binding.rootView)
