/*
 * Binds one goal-action row: a title, a metadata line, a completion checkbox, an optional coach
 * avatar, and handlers for the card and the overflow icon. The adapter creates one holder for each
 * details row, and `bind` is called again each time the holder is reused. Inside `bind`, all view
 * state is set first and the click and check listeners are attached last. This keeps a recycled
 * holder from reporting the previous row's state.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.utils.AppExtensions
import app.ui.binding.CardItemBinding
import app.insights.popup.PopupMenuBalloon
import views.ViewUtils2
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem

class GoalActionViewHolder(
    val binding: CardItemBinding,
    val betterPopupMenu: PopupMenuBalloon,
    val popupMenuItems: List<Any>,
    val goalActionClickListener: (GoalActionDetailsItem) -> Unit,
    val goalActionCheckListener: (Boolean, GoalActionDetailsItem) -> Unit,
    val goalActionMenuListener: (GoalActionDetailsItem, PopupMenuItem) -> Unit
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    /**
     * Both paddings are 10dp converted to pixels, worked out once when each holder is created.
     */
    val sidePaddingPx = GeneralUtils.toPixels(10f, TypedValue.COMPLEX_UNIT_DIP)
    val topPaddingPx = GeneralUtils.toPixels(10f, TypedValue.COMPLEX_UNIT_DIP)

    fun bind(goalActionItem: GoalActionDetailsItem) {
        val metadata = goalActionItem.metadataRow
        val rawDate = metadata.date?.getText(ViewUtils2.contextOf(this))
        val rawName = metadata.name
        // A null or blank name (for example "  ") falls back to the `goal_lone` string; any other
        // name is formatted into `goal_associated`.
        val displayName = if (rawName != null && rawName.isNotBlank()) {
            ViewUtils2.contextOf(this).getString(R.string.goal_associated, rawName)
        } else {
            ViewUtils2.contextOf(this).getString(R.string.goal_lone)
        }

        // With a date, the line reads "<name> • <date>"; without one, it is only the name text.
        val metadataText = if (rawDate != null) {
            "$displayName \u2022 $rawDate"
        } else {
            displayName
        }

        fun setBadgeVisible() {
            // The badge shows only while the item is not expanded; it is set both ways because the
            // holder may still carry a previous row's state.
            val visible = if (goalActionItem.expanded) View.GONE else View.VISIBLE
            (binding.badge as ImageView).visibility = visible
        }
        setBadgeVisible()

        val checkbox = binding.checkBox as CheckBox
        with(checkbox) {
            // Can't uncheck a completed GoalAction
            val goalState = goalActionItem.goalAction.state
            // A completed action gets a checked, disabled box, so it cannot be unchecked; every
            // other state gives an enabled, unchecked box.
            isEnabled = goalState != GoalAction.State.Completed
            // The old listener is removed before `isChecked` is set, so that setting it from code
            // does not report a change for the row bound earlier; a new listener is attached
            // further down.
            setOnCheckedChangeListener(null)
            isChecked = goalState == GoalAction.State.Completed
        }

        (binding.label as TextView).text = goalActionItem.goalAction.title
        (binding.subtitle as TextView).text = metadataText

        val avatarView = binding.icon as ImageView
        val avatarUrl = metadata.imageUrl
        // Visibility is set in both branches because a reused holder may still show an earlier
        // row's avatar.
        if (avatarUrl != null) {
            // The source string is the coach ID after a fixed prefix, for example
            // "avatar-for-coach:42".
            val imageProvenance = "avatar-for-coach:" + metadata.coachID
            AppExtensions.loadImageWithSource(
                avatarView,
                avatarUrl,
                imageProvenance
            ) { ActivityMapper(18).invoke(this) }
            avatarView.visibility = View.VISIBLE
        } else {
            avatarView.visibility = View.GONE
        }

        // The listener is attached only after the checked state is set, so only user taps reach
        // it.
        checkbox.setOnCheckedChangeListener(
            GoalActionSwitchListener(this, goalActionItem)
        )

        // A tap anywhere on the card passes this row's item to the click listener.
        ViewUtils2.setOnClick(binding.card as CardView, false) { goalActionClickListener(goalActionItem) }
        // The overflow icon opens the row's popup menu; a chosen item goes to the menu listener.
        ViewUtils2.setOnClick(binding.thumbnail as ImageView, false) { GoalActionItemBinder(this, goalActionItem, 1).invoke(null) }
        GoalActionItemBinder(binding, this).invoke(goalActionItem)
    }
}
