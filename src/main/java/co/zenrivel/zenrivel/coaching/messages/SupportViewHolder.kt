/*
 * Holds the support row, fixed at creation: binding.h is hidden and binding.f shows the chat
 * support body string, so the adapter only attaches the click when binding it.
 */
package co.zenrivel.zenrivel.coaching.messages

import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R

internal class SupportViewHolder(
    val binding: a0_2,
    val supportClickListener: ChatEventHandler,
) : RecyclerView.ViewHolder(binding.c as ConstraintLayout) {
    init {
        (binding.h as View).visibility = View.INVISIBLE
        (binding.f as TextView).run {
            visibility = View.VISIBLE
            text = context.getString(R.string.get_in_touch_chat_support_body)
        }
    }
}
