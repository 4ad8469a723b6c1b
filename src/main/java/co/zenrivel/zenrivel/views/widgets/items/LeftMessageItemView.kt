/*
 * Shows a chat message from the left-side layout and, on top of the base bindings, shows the
 * sender's name only when showSender is true and the name is non-null; otherwise the label is
 * hidden.
 */
package co.zenrivel.zenrivel.views.widgets.items

import android.content.Context
import android.widget.TextView

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.ChatMessage

class LeftMessageItemView(context: Context) : MessageItemView(context) {

    lateinit var messageSender: TextView
    var showSender: Boolean = false

    override fun bind(message: ChatMessage) {
        super.bind(message)

        if (showSender && message.sender.name != null) {
            messageSender.text = message.sender.name
            messageSender.visibility = VISIBLE
        } else {
            messageSender.visibility = GONE
        }
    }

    override fun initViews() {
        // The base init block calls this, so the view is assigned before any bind; lateinit
        // matters because an initializer here would run after the base constructor and overwrite
        // it.
        messageSender = findViewById(R.id.message_sender)
    }

    override fun getLayout(): Int = R.layout.layout_chat_message_left
}
