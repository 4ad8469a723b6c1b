package adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose items are the same item when [idOf] gives equal ids, and unchanged when they
 * are equal.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(idOf: (T) -> Any?) :
    ListAdapter<T, VH>(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = idOf(oldItem) == idOf(newItem)

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    })
