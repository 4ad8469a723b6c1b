/*
 * Holds one topic row's binding and click listener, using the binding's card view as the row's
 * root. ClickHandler reads both fields when that row is clicked.
 */
package app.discover.ui

import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.discover.DiscoverItemClickHandler
import com.google.android.material.card.MaterialCardView
import com.google.common.reflect.v_2

/**
 * binding.c must be a MaterialCardView, or construction throws ClassCastException.
 */
class TopicViewHolder2(binding: v_2, topicClickListener: DiscoverItemClickHandler) : RecyclerView.ViewHolder(binding.c as MaterialCardView) {
    val binding: v_2
    val topicClickListener: DiscoverItemClickHandler

    init {
        this.binding = binding
        this.topicClickListener = topicClickListener
    }
}
