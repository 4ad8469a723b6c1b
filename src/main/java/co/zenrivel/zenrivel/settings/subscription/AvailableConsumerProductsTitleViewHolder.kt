package co.zenrivel.zenrivel.settings.subscription

import android.view.View
import android.support.v4.media.session.x_2
import androidx.recyclerview.widget.RecyclerView

/** The heading row above the products on offer; [binding] holds its root in c. */
class AvailableConsumerProductsTitleViewHolder(val binding: x_2) : RecyclerView.ViewHolder(binding.c as View)
