package app.discover.ui

import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.discover.DiscoverItemClickHandler
import com.google.android.material.card.MaterialCardView
import com.google.common.reflect.MultiTypeHolder

/**
 * binding.first must be a MaterialCardView, or construction throws ClassCastException.
 */
class TopicViewHolder2(binding: MultiTypeHolder, topicClickListener: DiscoverItemClickHandler) : RecyclerView.ViewHolder(binding.first as MaterialCardView) {
    /**
     * The adapter fills the binding slots on each bind.
     */
    val binding: MultiTypeHolder
    val topicClickListener: DiscoverItemClickHandler

    init {
        this.binding = binding
        this.topicClickListener = topicClickListener
    }
}
