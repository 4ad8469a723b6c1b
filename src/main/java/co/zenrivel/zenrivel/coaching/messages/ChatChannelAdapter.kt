/*
 * Shows the coaching channel list in a RecyclerView, choosing one of three holder classes from
 * each item's type. ChatEventHandler.renderChannels fills and sorts the channels list, then calls
 * notifyDataSetChanged. getItemViewType, onCreateViewHolder and onBindViewHolder all read the
 * type's typeInt, so each item's type must match the item class its bind branch casts to. Every
 * row inflates the same binding through a0_2.u, and every click goes to the one clickHandler.
 */
package co.zenrivel.zenrivel.coaching.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import de.hdodenhof.circleimageview.CircleImageView
import views.ViewUtils2

internal class ChatChannelAdapter(private val clickHandler: ChatEventHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds ChatListItem objects typed as Any; an element of any other class throws
     * ClassCastException in getItemViewType.
     */
    val channels = ArrayList<Any>()

    override fun getItemCount() = channels.size

    override fun getItemViewType(position: Int) = (channels[position] as ChatListItem).type.typeInt

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when {
            // Group and current rows reset alpha to 1 and hide binding.f because a recycled holder
            // may still carry the 0.5 alpha and visible label set for a past row.
            viewType == CoachChatChannelType.GROUP.typeInt -> {
                val viewHolder = holder as ChannelViewHolder
                val channel = channels[position] as GroupChannelItem
                viewHolder.bind(channel)
                (viewHolder.binding.e as CircleImageView).alpha = 1f
                (viewHolder.binding.f as TextView).visibility = View.GONE
            }
            // Past rows dim the CircleImageView to half opacity, show binding.f and pass it with a
            // string resource to h6_2.e; past group rows use concluded_text, past one-to-one rows
            // completed_text.
            viewType == CoachChatChannelType.PAST_GROUP.typeInt -> {
                val viewHolder = holder as ChannelViewHolder
                val channel = channels[position] as PastGroupChannelItem
                viewHolder.bind(channel)
                (viewHolder.binding.e as CircleImageView).alpha = 0.5f
                (viewHolder.binding.f as TextView).visibility = View.VISIBLE
                h6_2.e(viewHolder.binding.f as TextView, R.string.concluded_text)
            }
            viewType == CoachChatChannelType.CURRENT.typeInt -> {
                val viewHolder = holder as ChannelViewHolder
                val channel = channels[position] as CurrentChannelItem
                viewHolder.bind(channel)
                (viewHolder.binding.e as CircleImageView).alpha = 1f
                (viewHolder.binding.f as TextView).visibility = View.GONE
            }
            viewType == CoachChatChannelType.PAST.typeInt -> {
                val viewHolder = holder as ChannelViewHolder
                val channel = channels[position] as PastChannelItem
                viewHolder.bind(channel)
                (viewHolder.binding.e as CircleImageView).alpha = 0.5f
                (viewHolder.binding.f as TextView).visibility = View.VISIBLE
                h6_2.e(viewHolder.binding.f as TextView, R.string.completed_text)
            }
            // Support and AI rows set no content here, since their holders fill it at creation;
            // binding only rewires the click so it carries the current item.
            viewType == CoachChatChannelType.SUPPORT.typeInt -> {
                val viewHolder = holder as SupportViewHolder
                val channel = channels[position] as SecondaryChannelItem
                val dest = viewHolder.binding.c as ConstraintLayout
                ViewUtils2.setOnClick(dest, false, { viewHolder.supportClickListener(channel) })
            }
            viewType == CoachChatChannelType.AI_CHAT.typeInt -> {
                val viewHolder = holder as AiChatViewHolder
                val channel = channels[position] as CoachChannelItem
                val dest = viewHolder.binding.c as ConstraintLayout
                ViewUtils2.setOnClick(dest, false, { viewHolder.supportClickListener(channel) })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            // AI and support types get their own holders; every other typeInt, including one with
            // no bind branch, gets a ChannelViewHolder, which onBindViewHolder would then leave
            // unbound.
            viewType == CoachChatChannelType.AI_CHAT.typeInt -> AiChatViewHolder(a0_2.u(inflater, parent), clickHandler)
            viewType == CoachChatChannelType.SUPPORT.typeInt -> SupportViewHolder(a0_2.u(inflater, parent), clickHandler)
            else -> ChannelViewHolder(a0_2.u(inflater, parent), clickHandler)
        }
    }
}
