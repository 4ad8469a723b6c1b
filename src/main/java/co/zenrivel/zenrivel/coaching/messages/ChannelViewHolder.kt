/*
 * Binds one coach or group channel row: creation sets a placeholder avatar, and bind fills in the
 * avatar from avatarUrl, the name, the unread styling and a click that calls clickListener with
 * that channel.
 */
package co.zenrivel.zenrivel.coaching.messages

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.loadImage
import de.hdodenhof.circleimageview.CircleImageView

internal class ChannelViewHolder(
    val binding: a0_2,
    val clickListener: ChatEventHandler,
) : RecyclerView.ViewHolder(binding.c as ConstraintLayout) {
    init {
        (binding.e as CircleImageView).run {
            setImageResource(R.drawable.avatar_placeholder)
        }
    }

    fun bind(channel: ChatListItem) {
        (binding.e as CircleImageView).loadImage(channel.avatarUrl)
        (binding.g as TextView).text = channel.name
        // Both branches set the typeface and binding.h, so a recycled holder keeps no styling from
        // a previous row; INVISIBLE keeps binding.h's space in the layout.
        if (channel.unread) {
            (binding.g as TextView).setTypeface(null, Typeface.BOLD)
            (binding.h as View).visibility = View.VISIBLE
        } else {
            (binding.g as TextView).setTypeface(null, Typeface.NORMAL)
            (binding.h as View).visibility = View.INVISIBLE
        }

        (binding.c as ConstraintLayout).setOnClickListener { clickListener(channel) }
    }
}
