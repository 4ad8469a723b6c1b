/*
 * Shows month labels, headers, completed goals and completed goal actions mixed in one
 * RecyclerView. getItemViewType passes each CompletedItemBase's type straight through, and
 * onCreateViewHolder maps that type back through CompletedItemType.entries to choose a binding and
 * a holder. onBindViewHolder then casts the holder according to the item's class. Menu items set
 * through applyUpdatesToMenu reach goal and action holders only when those holders are created, so
 * holders built earlier keep the list they were given.
 */
package co.zenrivel.zenrivel.home.goals

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.home.goalactions.GoalActionDetailsItem
import co.zenrivel.zenrivel.home.goalactions.GoalActionViewHolder
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem
import app.ui.binding.CardItemBinding
import app.ui.binding.TextOnlyBinding
import app.ui.binding.ToolbarBinding
import app.insights.popup.PopupMenuBalloon
import app.recycler.IdListAdapter

class GoalsListAdapter(
    val eventHandler: PopupMenuBalloon,
    val goalMenuListener: GoalMenuClickListener,
    val goalActionCallback: (GoalActionDetailsItem) -> Unit,
    val actionMenuListener: (Boolean, GoalActionDetailsItem) -> Unit,
    val actionMenuClickListener: GoalMenuClickListener
) : IdListAdapter<CompletedItemBase>(ActivityMapper(20)) {
    var items: List<PopupMenuItem> = emptyList()

    fun applyUpdatesToMenu(menuItems: List<PopupMenuItem>) {
        items = menuItems
    }

    fun update(completedItems: List<CompletedItemBase>) = submitList(completedItems)

    override fun getItemViewType(position: Int): Int {
        // The type must be a valid index into CompletedItemType.entries, because
        // onCreateViewHolder converts it back by position. Reordering that enum changes which
        // holder each type receives.
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the type-to-holder pairing in onCreateViewHolder: Month uses
        // CompletedHeaderViewHolder, Header uses CompletedGoalViewHolder, CompletedGoal uses
        // GoalViewHolder and CompletedAction uses GoalActionViewHolder. A mismatch throws
        // ClassCastException.
        when (val item = getItem(position)) {
            is Month -> {
                (holder as CompletedHeaderViewHolder).binding.textView3.text = item.groupedMonth
            }
            is Header -> {
                (holder as CompletedGoalViewHolder).binding
                    .title.text = item.displayText.getText(holder.itemView.context)

            }
            is CompletedGoal -> {
                (holder as GoalViewHolder).bind(item.goalItem,1)

                // Set the card to use maxlines
                (holder.binding.h as TextView).maxLines = Int.MAX_VALUE
                val binding = holder.binding.d as ConstraintLayout

                val layoutParams = binding.layoutParams as ConstraintLayout.LayoutParams

                // Top and bottom margins are both set to holder.itemWidth, so the card gets equal
                // spacing above and below. Assigning layoutParams back makes the view apply the
                // change.
                layoutParams.topMargin = holder.itemWidth
                layoutParams.bottomMargin = layoutParams.topMargin
                binding.layoutParams = layoutParams
            }
            is CompletedAction -> {
                (holder as GoalActionViewHolder).bind(item.goalActionItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // entries[viewType] throws IndexOutOfBoundsException for a type outside the enum's range.
        return when (CompletedItemType.entries[viewType]) {
            CompletedItemType.Month -> {
                val binding = TextOnlyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CompletedHeaderViewHolder(binding)
            }
            CompletedItemType.Header -> {
                val binding = ToolbarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CompletedGoalViewHolder(binding)
            }
            CompletedItemType.CompletedGoal-> {
                val binding = a0_2.v(
                    LayoutInflater.from(parent.context),
                    parent
                )
                // Goal holders receive the items list as it is at creation time, together with the
                // shared eventHandler and goalMenuListener.
                GoalViewHolder(
                    binding,
                    eventHandler,
                    items,
                    goalMenuListener
                )
            }
            CompletedItemType.CompletedAction -> {
                val binding = CardItemBinding.inflateCheckable(
                    LayoutInflater.from(parent.context),
                    parent
                )

                // Action holders get the same eventHandler and menu items as goal holders, plus
                // both action lambdas and actionMenuClickListener, which is a
                // GoalMenuClickListener.
                GoalActionViewHolder(
                    binding,
                    eventHandler,
                    items,
                    goalActionCallback,
                    actionMenuListener,
                    actionMenuClickListener
                )

            }
        }
    }
}
