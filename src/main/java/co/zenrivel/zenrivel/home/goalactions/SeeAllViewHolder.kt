/*
 * Binds the "see all" row: its text shows the total goal-action count, and a tap calls the
 * listener the holder was given.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import app.ui.binding.DualTextBinding
import views.ViewUtils2

class SeeAllViewHolder(
    private val parent: ViewGroup,
    val binding: DualTextBinding,
    private val seeAllListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bindSeeAll(goalActionItem: SeeAllItem) = with(binding) {
        // The total count is formatted into the `all_goal_actions` string through the parent's
        // context.
        text.text = parent.context.getString(
            R.string.all_goal_actions,
            goalActionItem.totalGoalsActions
        )
        ViewUtils2.setOnClick(text, false) { seeAllListener() }
    }
}
