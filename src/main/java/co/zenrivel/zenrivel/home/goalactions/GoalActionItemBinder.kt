/*
 * Puts three view-holder callbacks behind one function type, with the kind fixed by the
 * constructor. The binding constructor always gives kind 2, while the item constructor takes kind
 * 0 or 1 explicitly. data holds the binding or the item to match, and each branch casts it back,
 * so pairing a kind with the wrong constructor throws. Kinds 0 and 1 ignore the argument, while
 * kind 2 needs a GoalActionDetailsItem.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.zenrivel.zenrivel.R
import app.ui.binding.CardItemBinding
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem

/**
 * Callbacks of [GoalActionViewHolder]: kind 0 handles an item click, kind 1 opens the overflow menu
 * and kind 2 applies the expanded or collapsed state to the item views.
 */
class GoalActionItemBinder : (Any?) -> Any {
    private val kind: Int
    /**
     * Either the CardItemBinding or the GoalActionDetailsItem, depending on the constructor.
     */
    private val data: Any
    private val owner: GoalActionViewHolder

    constructor(binding: CardItemBinding, owner: GoalActionViewHolder) {
        kind = 2
        data = binding
        this.owner = owner
    }

    /**
     * Any kind other than 0 or 1 here falls to the else branch and fails when casting the item to
     * CardItemBinding.
     */
    constructor(owner: GoalActionViewHolder, item: GoalActionDetailsItem, kind: Int) {
        this.kind = kind
        this.owner = owner
        data = item
    }

    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                owner.goalActionClickListener.invoke(data as GoalActionDetailsItem)
            }
            1 -> {
                // The menu is anchored to the thumbnail, and the listener keeps the item so the
                // chosen entry is reported with it.
                @Suppress("UNCHECKED_CAST")
                owner.betterPopupMenu.showMenu(owner.popupMenuItems as List<PopupMenuItem>, owner.binding.thumbnail as ImageView,
                        GoalActionMenuItemListener(owner, data as GoalActionDetailsItem))
            }
            else -> {
                val binding = data as CardItemBinding
                (p0 as GoalActionDetailsItem).let {
                    // Each call clones a fresh ConstraintSet from the root, which keeps every
                    // other constraint and changes only the subtitle's top edge.
                    val constraintSet = ConstraintSet()
                    if (it.expanded) {
                        (binding.title as TextView).apply {
                            text = it.goalAction.description
                            // Expanded rows show the description, but its view is hidden when the
                            // description is null or blank.
                            visibility = if (it.goalAction.description.isNullOrBlank()) View.GONE else View.VISIBLE
                        }
                        (binding.thumbnail as ImageView).visibility = View.VISIBLE
                        (binding.actionImage as ImageView).visibility = View.VISIBLE
                        (binding.card as CardView).apply {
                            // The expanded card uses the holder's padding values for its elevation
                            // and corner radius.
                            cardElevation = owner.sidePaddingPx
                            radius = owner.topPaddingPx
                            setCardBackgroundColor(Color.WHITE)
                        }
                        constraintSet.apply {
                            clone(binding.root as ConstraintLayout)
                            connect(R.id.subtitle, ConstraintSet.TOP, R.id.title, ConstraintSet.BOTTOM)
                        }
                    } else {
                        (binding.title as TextView).apply {
                            text = ""
                            visibility = View.GONE
                        }
                        (binding.thumbnail as ImageView).visibility = View.GONE
                        (binding.actionImage as ImageView).visibility = View.GONE
                        (binding.card as CardView).apply {
                            // When collapsed, the card is flat and transparent, so the row blends
                            // into the list.
                            cardElevation = 0f
                            radius = 0f
                            setCardBackgroundColor(Color.TRANSPARENT)
                        }
                        constraintSet.apply {
                            clone(binding.root as ConstraintLayout)
                            connect(R.id.subtitle, ConstraintSet.TOP, 2131362916, ConstraintSet.BOTTOM)
                        }
                    }
                    constraintSet.applyTo(binding.root as ConstraintLayout)
                }
            }
        }
        return Unit
    }
}
