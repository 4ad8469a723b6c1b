/*
 * Holds the AI chat row, whose placeholder avatar, title string and hidden binding.h are set once
 * at creation; it has no bind method, so ChatChannelAdapter only attaches the click when binding
 * it.
 */
package co.zenrivel.zenrivel.coaching.messages

import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import de.hdodenhof.circleimageview.CircleImageView

class AiChatViewHolder(
    internal val binding: a0_2,
    internal val supportClickListener: ChatEventHandler,
) : RecyclerView.ViewHolder(binding.c as ConstraintLayout) {
    init {
        (binding.e as CircleImageView).run {
            setImageResource(R.drawable.ai_chat_avatar_placeholder)
        }

        (binding.g as TextView).setText(R.string.ai_chat_tile_title)
        (binding.h as View).visibility = View.INVISIBLE
    }
}
