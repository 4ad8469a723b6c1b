package app.recycler

import androidx.recyclerview.widget.DiffUtil
import app.functions2.Function1

/**
 * Identity comes from the key selector; content changes come from equals on the items.
 */
class IdDiffCallback(val keySelector: Function1<Any, Any>) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        keySelector(oldItem) == keySelector(newItem)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem
}
