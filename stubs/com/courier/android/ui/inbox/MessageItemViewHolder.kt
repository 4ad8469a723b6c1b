// Stand-in for the Courier Android SDK (not served by any registry here): one inbox row.
package com.courier.android.ui.inbox

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.courier.android.models.InboxMessage

class MessageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var onMessageClick: ((InboxMessage) -> Unit)? = null

    companion object {
        @JvmStatic
        fun a(holder: MessageItemViewHolder, message: InboxMessage, view: View?) {
            holder.onMessageClick?.invoke(message)
        }
    }
}
