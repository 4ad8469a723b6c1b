/*
 * View type 1 marks the user's own messages and 0 the others', so onCreateViewHolder builds a
 * right or left item view and onBindViewHolder fills it from items. The adapter reads items
 * directly and never notifies itself, so whoever changes the list must call the notify methods.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.messages.MessagesListItem
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.views.widgets.items.LeftMessageItemView
import co.zenrivel.zenrivel.views.widgets.items.MessageItemView
import co.zenrivel.zenrivel.views.widgets.items.RightMessageItemView

/**
 * The user's own messages on the right, the others' on the left; a tapped attachment goes to
 * [onAttachmentClick]. [enabled] shows the senders' names, as group conversations need.
 */
class MessagesAdapter(private val onAttachmentClick: (Any?) -> Any?) :
    RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {
    val items = ArrayList<MessagesListItem>()
    /**
     * Read only when a row binds, so a change shows only after rows rebind.
     */
    var enabled = false

    class ViewHolder(val view: MessageItemView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position].message.isMine) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (viewType == 1) RightMessageItemView(parent.context) else LeftMessageItemView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Set once per holder; the view passes back the message it is showing, so the attachment
        // follows rebinding.
        view.setAttachmentListener { message -> onAttachmentClick((message as ChatMessage).attachment) }
        return ViewHolder(view)
    }

    /**
     * Only left views show a sender; right views ignore the flag.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.view as? LeftMessageItemView)?.showSender = enabled
        holder.view.bind(items[position].message)
    }
}
