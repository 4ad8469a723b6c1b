package co.zenrivel.zenrivel.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.e_2
import co.zenrivel.zenrivel.R
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import app.discover.ui.GrowthFocusAreaAdapter

/**
 * ViewHolder for displaying growth focus areas/topics in a horizontal row.
 *
 * Features:
 * - Horizontally scrollable list of topic cards
 * - Click handling for topic selection
 *
 * @param parent ViewGroup parent for the view
 * @param topicClickListener Listener for handling topic selection events
 */
class TopicsViewHolder(
    parent: ViewGroup,
    topicClickListener: DiscoverItemClickHandler
) : StatefulViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_discover_topics_list, parent, false)
) {
    private val binding: e_2
    /**
     * Property initializers run before the init block, so the adapter already exists when init
     * attaches it.
     */
    private val adapter = GrowthFocusAreaAdapter(topicClickListener)

    init {
        itemView.run {
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            // Every view of the layout is required: two guidelines, the list and its title
            J2_2.a(2131363118, this) as Guideline? ?: missingView(2131363118)
            // The result is unused. The lookup only fails fast when the layout lacks the view.
            J2_2.a(2131363760, this) as Guideline? ?: missingView(2131363760)
            // A missing view throws NullPointerException through missingView.
            val topicsList = J2_2.a(2131364168, this) as RecyclerView? ?: missingView(2131364168)
            J2_2.a(2131364169, this) as TextView? ?: missingView(2131364169)
            // binding is assigned only after every required view has been found. recyclerView
            // reads it.
            binding = e_2(23, this as ConstraintLayout, topicsList)
            topicsList.run {
                adapter = this@TopicsViewHolder.adapter
            }
        }
    }

    override val recyclerView: RecyclerView
        get() = binding.d as RecyclerView

    /**
     * Updates the ViewHolder with a new topics section.
     *
     * @param item Section DTO containing the list of topics to display
     */
    override fun bindContent(item: Any?) {
        // Any section other than Topics throws ClassCastException here.
        item as TopicsSection
        adapter.submitList(item.topics)
    }
}
