package adapters

import androidx.recyclerview.widget.DiffUtil
import co.zenrivel.zenrivel.messages.MessagesListItem

/**
 * Rows are the same message when their ids match, and unchanged when the messages are equal.
 */
class MessagesDiffCallback(
    private val oldItems: List<MessagesListItem>,
    private val newItems: List<MessagesListItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].message.id == newItems[newItemPosition].message.id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
