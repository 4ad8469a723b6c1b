/*
 * Sends a click from a recycler view holder to one listener, chosen by selectedPosition, which
 * acts as a kind code: 0 for a topic, 1 for a group coaching series, 2 for a card resource, and
 * anything else for a date-time block. The first three kinds cast owner and item to their holder
 * and model types and pass the position boxed as an Integer. A kind that does not match those
 * types throws ClassCastException.
 */
package app.discover.ui

import co.zenrivel.zenrivel.R
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapter.GroupCoachingSeriesViewHolder
import app.functions2.Function1
import co.zenrivel.zenrivel.fragments.BlockAdapter
import co.zenrivel.zenrivel.fragments.BlockListItem
import co.zenrivel.zenrivel.discover.CardItem
import co.zenrivel.zenrivel.discover.ResourceViewHolder
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.GrowthFocusArea
import co.zenrivel.zenrivel.utils.resolveThemeResourceId
import co.zenrivel.zenrivel.views.widgets.DateTimeViewHolder

class ClickHandler(val owner: RecyclerView.ViewHolder, val item: Any, val position: Int, val selectedPosition: Int) : Function1<Any, Unit> {
    /**
     * Kind 3 reaches the else branch, and the BlockAdapter is stored as item so that its selected
     * position can be read when clicked.
     */
    constructor(owner: DateTimeViewHolder, position: Int, adapter: BlockAdapter) : this(owner, adapter, position, 3)

    override fun invoke(value: Any) {
        when (selectedPosition) {
            0 -> {
                (owner as TopicViewHolder2).topicClickListener.invoke(item as GrowthFocusArea, Integer.valueOf(position))
            }
            1 -> {
                (owner as GroupCoachingSeriesViewHolder).resourceClickListener.invoke(item as GroupCoachingSeries, Integer.valueOf(position))
            }
            2 -> {
                (owner as ResourceViewHolder).resourceClickListener.invoke(item as CardItem, Integer.valueOf(position))
            }
            else -> {
                // In this branch the clicked value supplies the block, while item holds the
                // adapter.
                val blockItem = value as BlockListItem
                // For example, a holder at position 2 with the adapter's selectedPosition at 2
                // takes the highlighted branch, and position 1 takes the other branch.
                val isSelected = position == (item as BlockAdapter).selectedPosition
                val date = blockItem.block.startsAt
                val timeString = (owner as DateTimeViewHolder).dateTimeProvider.formatTimeRange(date, blockItem.block.endsAt).getText(owner.itemView.context)
                // Both branches show the same time-range text. They differ only in background and
                // text colour, and the unselected colour is resolved from the theme's
                // colorOnSurface attribute.
                if (isSelected) {
                    (owner.binding.d as FrameLayout).setBackgroundResource(2131231278)
                    val textView = owner.binding.e as TextView
                    textView.setTextColor(ContextCompat.getColor(textView.context, 2131100625))
                    textView.text = timeString
                } else {
                    (owner.binding.d as FrameLayout).setBackgroundResource(2131231282)
                    val textView = owner.binding.e as TextView
                    textView.setTextColor(ContextCompat.getColor(textView.context, owner.itemView.context.resolveThemeResourceId(R.attr.colorOnSurface)))
                    textView.text = timeString
                }
            }
        }
    }
}
