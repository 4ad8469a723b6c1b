/*
 * Binds a goal card in the home goals list. It loads the goal image, sets the title to at most
 * three lines, builds a metadata line from the date and the associated name, and attaches the menu
 * button. It then adjusts widths and a constraint based on the item's position. All of this runs
 * again on every bind, because holders are reused.
 */
package co.zenrivel.zenrivel.home.goals

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.AppExtensions
import app.insights.popup.PopupMenuBalloon
import views.ViewUtils2
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem

class GoalViewHolder(
    val binding: androidx.camera.camera2.internal.a0_2,
    val betterPopupMenu: PopupMenuBalloon,
    val popupMenuItems: List<PopupMenuItem>,
    val goalMenuListener: (GoalDetailsItem, PopupMenuItem) -> Unit
) : RecyclerView.ViewHolder(binding.c as ConstraintLayout) {

    /**
     * The width dimension is read in pixels, once for each holder.
     */
    val itemWidth =
        ViewUtils2.contextOf(this).resources.getDimensionPixelSize(R.dimen.home_goals_item_width)

    /**
     * Titles longer than this are cut to three lines.
     */
    private fun getListItemMaxTitleLines() = 3

    fun bind(goalItem: GoalDetailsItem, position: Int) {
        val goal = goalItem.goal
        binding.run {
            AppExtensions.loadImageWithSource(
                e as ImageView,
                goal.image.href,
                "goal-id:${goal.id}",
                ActionDispatcher(14)
            )
            with(h as TextView) {
                maxLines = getListItemMaxTitleLines()
                text = goal.title
            }

            val metadata = goalItem.metadataRow
            val rawDate = metadata.date?.getText(ViewUtils2.contextOf(this@GoalViewHolder))
            val rawName = metadata.name
            // A null or blank name uses `goal_lone`; otherwise the name is formatted into
            // `goal_associated`.
            val displayName = if (rawName?.isNotBlank() == true) {
                ViewUtils2.contextOf(this@GoalViewHolder).getString(R.string.goal_associated, rawName)
            } else {
                ViewUtils2.contextOf(this@GoalViewHolder).getString(R.string.goal_lone)
            }

            // With a date the text is "<name> • <date>"; without one, only the name.
            val metadataText = if (rawDate != null) {
                "$displayName • $rawDate"
            } else {
                displayName
            }
            (f as TextView).text = metadataText

            val menuButton = g as ImageView
            // The menu button opens the goal's popup menu; a chosen item goes to the listener.
            ViewUtils2.setOnClick(menuButton, false) {
                GoalsListFunction(0, this@GoalViewHolder, goalItem).invoke(null)
            }

            val rootCard = c as ConstraintLayout
            val content: View = d as ConstraintLayout

            // This is true only for positions 2 and above; positions 0 and 1 give false.
            val isLast = position > 1
            // When false, both widths are MATCH_PARENT (-1). When true, the content gets the
            // scrollable-margin dimension and the root card gets WRAP_CONTENT (-2).
            val horizontalMargin = if (!isLast) -1 else ViewUtils2.contextOf(this@GoalViewHolder).resources.getDimensionPixelSize(
                R.dimen.home_goals_item_scrollable_margin
            )
            val horizontalMargin2 = if (!isLast) -1 else -2

            val constraintSet = ConstraintSet()
            // The params are assigned back to the view so the new width takes effect.
            content.layoutParams = content.layoutParams.apply {
                width = horizontalMargin
            }
            rootCard.layoutParams = rootCard.layoutParams.apply {
                width = horizontalMargin2
            }
            // The constraints are copied from the root card, the end of `action_button` is tied to
            // the parent's end, and the result is applied back to the card.
            constraintSet.run {
                clone(rootCard)
                connect(R.id.action_button, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                applyTo(rootCard)
            }
        }
    }
}
