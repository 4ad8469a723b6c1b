/*
 * Treats two items as the same entry when the key selector yields equal keys, and as unchanged
 * only when the items themselves are equal.
 */
package app.recycler

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class IdDiffCallback<T : Any>(val keySelector: (T) -> Any?) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        keySelector(oldItem) == keySelector(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem == newItem
}
