package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Diffs list items by equality; [kind] names the list it serves. */
class SimpleItemCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
