package co.zenrivel.zenrivel.home.goalactions

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding

/**
 * The "all done" row of the goal actions list; its texts come from the layout.
 */
class FinishedViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind() = Unit
}
