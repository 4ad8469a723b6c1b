/*
 * Turns a list of goal-action items into three kinds of rows: details cards, a "see all" row and a
 * "finished" row. `getItemViewType` returns each item's `type`, and `onCreateViewHolder` reads
 * that number as an index into `GoalActionItemType.entries` to choose which holder to build.
 * `onBindViewHolder` then picks the bind call from the item's class. Each item's `type` must
 * therefore match its class, or the holder cast fails.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.ActivityMapper
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import app.ui.binding.CardItemBinding
import app.ui.binding.DualTextBinding
import app.ui.binding.TwoTextBinding
import app.insights.popup.PopupMenuBalloon
import app.recycler.IdListAdapter
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem

class GoalActionsAdapter(
    private val popupMenu: PopupMenuBalloon,
    private val goalActionClickListener: (GoalActionDetailsItem) -> Unit,
    private val goalActionCheckListener: (Boolean, GoalActionDetailsItem) -> Unit,
    private val goalActionMenuListener: (GoalActionDetailsItem, PopupMenuItem) -> Unit,
    private val seeAllListener: () -> Unit
) : IdListAdapter<GoalActionItem>(ActivityMapper(19)) {
    /**
     * Each details holder receives this list when it is created. If the property is reassigned
     * later, holders that already exist keep the old list.
     */
    var items: List<Any> = emptyList()

    override fun getItemViewType(position: Int): Int {
        // The returned value must be a valid ordinal of `GoalActionItemType`; any other value
        // makes the lookup below throw.
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used as an ordinal, so it must lie between 0 and the entry count minus
        // one.
        return when (GoalActionItemType.entries[viewType]) {
            GoalActionItemType.Details -> {
                val binding = CardItemBinding.inflateCheckable(
                    LayoutInflater.from(parent.context),
                    parent
                )
                GoalActionViewHolder(
                    binding,
                    popupMenu,
                    items,
                    goalActionClickListener,
                    goalActionCheckListener,
                    goalActionMenuListener
                )
            }
            GoalActionItemType.SeeAll -> {
                // The inflated root is required. A null result throws with the message "rootView".
                val view = androidx.compose.material3.UiHelpers.inflate(parent, R.layout.item_see_all, parent, false)
                    ?: throw NullPointerException("rootView")
                // The root must itself be a `TextView`; the same view is passed to the binding
                // twice.
                val textView = view as TextView
                val binding = DualTextBinding(textView, textView, 2)
                SeeAllViewHolder(
                    parent,
                    binding,
                    seeAllListener
                )
            }
            GoalActionItemType.Finished -> {
                val view = androidx.compose.material3.UiHelpers.inflate(parent, R.layout.item_finished, parent, false)
                // Tracks the child view that is checked, so a missing one can be reported
                var missingId = 2131362926
                // Each nested check runs only if the one before it found its view. Only when all
                // five are present is the finished holder returned.
                val title = J2_2.a(2131362926, view) as TextView?
                if (title != null) {
                    missingId = 2131362927
                    if ((J2_2.a(2131362927, view) as Guideline?) != null) {
                        missingId = 2131362928
                        if ((J2_2.a(2131362928, view) as ImageView?) != null) {
                            val layout = view as ConstraintLayout
                            missingId = 2131362930
                            if ((J2_2.a(2131362930, view) as Guideline?) != null) {
                                missingId = 2131362931
                                val subtitle = J2_2.a(2131362931, view) as TextView?
                                if (subtitle != null) {
                                    val binding = TwoTextBinding(layout, title, subtitle, 1)
                                    return FinishedViewHolder(
                                        binding
                                    )
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the lookups above returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder is cast by the item's class, so its view type has to agree with that class. An
        // item of any other class is left unbound.
        when (item) {
            is GoalActionDetailsItem -> (holder as GoalActionViewHolder).bind(item)
            is SeeAllItem -> (holder as SeeAllViewHolder).bindSeeAll(item)
            is FinishedItem -> (holder as FinishedViewHolder).bind()
        }
    }
}
