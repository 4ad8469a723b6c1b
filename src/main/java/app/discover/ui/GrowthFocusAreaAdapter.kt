package app.discover.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.IdListAdapter
import co.zenrivel.zenrivel.discover.DiscoverItemClickHandler
import co.zenrivel.zenrivel.models.GrowthFocusArea
import co.zenrivel.zenrivel.utils.loadImageWithSource
import com.google.android.material.card.MaterialCardView
import com.google.common.reflect.MultiTypeHolder
import com.lb.auto_fit_textview.AutoResizeTextView
import resources.IdDiffCallback
import text.StringFormatter
import viewutils.setClickListener

class GrowthFocusAreaAdapter(val experienceClickListener: DiscoverItemClickHandler) :
    IdListAdapter<Any>(IdDiffCallback(15)) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topicViewHolder = holder as TopicViewHolder2
        // Every item must be a GrowthFocusArea, since the cast throws otherwise.
        val growthFocusArea = getItem(position) as GrowthFocusArea
        // The third slot shows the name, the second the image, and the first is the clickable
        // card.
        val multiTypeHolder = topicViewHolder.binding
        (multiTypeHolder.third as AutoResizeTextView).text = growthFocusArea.name
        (multiTypeHolder.second as ImageView).loadImageWithSource(
            url = growthFocusArea.imageUrl,
            source = StringFormatter.concat(growthFocusArea.id, "growth-focus-area-id:"),
            loadCompleted = {}
        )
        val cardView = multiTypeHolder.first as MaterialCardView
        // Selector 0 makes ClickHandler forward this area and its bound position to the topic
        // listener.
        cardView.setClickListener(false, ClickHandler(topicViewHolder, growthFocusArea, position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row inflates the same layout into a TopicViewHolder2.
        val view = MultiTypeHolder.inflateAvatar(LayoutInflater.from(parent.context), parent)
        return TopicViewHolder2(view, this.experienceClickListener)
    }
}
