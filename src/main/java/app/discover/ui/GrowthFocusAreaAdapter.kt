/*
 * Shows growth focus areas in a RecyclerView. onCreateViewHolder inflates a binding and wraps it
 * in a TopicViewHolder2 that carries this adapter's click handler. onBindViewHolder then fills one
 * row from the item at that position: it sets the name, loads the image and attaches a
 * ClickHandler to the card. Items are diffed through IdDiffCallback.
 */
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
import com.google.common.reflect.v_2
import com.lb.auto_fit_textview.AutoResizeTextView
import resources.IdDiffCallback
import text.StringFormatter
import viewutils.setClickListener

class GrowthFocusAreaAdapter(val experienceClickListener: DiscoverItemClickHandler) :
    IdListAdapter<Any>(IdDiffCallback(15)) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topicViewHolder = holder as TopicViewHolder2
        // The list is typed Any, but every item must be a GrowthFocusArea, or binding throws
        // ClassCastException.
        val growthFocusArea = getItem(position) as GrowthFocusArea
        // Slot e shows the name, d the image, and c is the clickable card.
        val multiTypeHolder = topicViewHolder.binding
        (multiTypeHolder.e as AutoResizeTextView).text = growthFocusArea.name
        (multiTypeHolder.d as ImageView).loadImageWithSource(
            url = growthFocusArea.imageUrl,
            uniqueRequestSource = StringFormatter.concat(growthFocusArea.id, "growth-focus-area-id:"),
            builder = {}
        )
        val cardView = multiTypeHolder.c as MaterialCardView
        // Kind 0 makes ClickHandler call the holder's topicClickListener with this area and the
        // bound position.
        cardView.setClickListener(false, ClickHandler(topicViewHolder, growthFocusArea, position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated binding's card becomes the holder's root view, as TopicViewHolder2
        // requires.
        val view = v_2.k(LayoutInflater.from(parent.context), parent)
        return TopicViewHolder2(view, this.experienceClickListener)
    }
}
