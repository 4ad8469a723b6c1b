/*
 * Binds a RecyclerView of goal rows of two kinds. GoalDetailsItem rows use GoalViewHolder, which
 * also receives the popup balloon, the menu items and the click listener. FinishedGoalItem rows
 * use GoalViewHolder2 and show fixed text and icon resources. Each item's type doubles as its view
 * type and must be a GoalItemType ordinal.
 */
package co.zenrivel.zenrivel.home.goals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import app.insights.popup.PopupMenuBalloon
import app.recycler.IdListAdapter
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem

class GoalsAdapter(private val betterPopupMenu: PopupMenuBalloon, private val listener: GoalMenuClickListener) : IdListAdapter<GoalItem>(ActivityMapper(21)) {
    /**
     * Read only when a details holder is created, so holders built earlier keep the list they were
     * given if this is reassigned.
     */
    var items: List<PopupMenuItem> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemObj = getItem(position)

        if (itemObj is GoalDetailsItem) {
            (holder as GoalViewHolder).bind(itemObj, itemCount)
        } else if (itemObj is FinishedGoalItem) {
            // The finished row's texts, icon and subtitle style all come from fixed resource ids,
            // and one image view is hidden.
            val finishedHolder = holder as GoalViewHolder2
            val binding = finishedHolder.binding
            (binding.h as TextView).text = finishedHolder.itemView.context.getString(2132018057)
            val subtitle = finishedHolder.itemView.context.getString(2132018486)
            val subtitleView = binding.f as TextView
            subtitleView.text = subtitle
            val iconView = binding.e as ImageView
            iconView.load(2131231038)
            subtitleView.setTextAppearance(2132084153)
            (binding.g as ImageView).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An out-of-range viewType throws on the entries lookup. The when covers every
        // GoalItemType, so it needs no else branch.
        return when (GoalItemType.entries[viewType]) {
            GoalItemType.Details -> {
                GoalViewHolder(a0_2.v(LayoutInflater.from(parent.context), parent), betterPopupMenu, items, listener)
            }
            GoalItemType.Finished -> {
                GoalViewHolder2(a0_2.v(LayoutInflater.from(parent.context), parent))
            }
        }
    }
}
