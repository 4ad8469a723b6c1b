package co.zenrivel.zenrivel.discover

import co.zenrivel.zenrivel.models.GroupCoachingSeries
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import co.zenrivel.zenrivel.R
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2
import app.coaching.adapter.GroupCoachingSeriesAdapter
import app.functions.ScreenCallback

/**
 * ViewHolder for displaying workshops in a horizontal scrolling list.
 *
 * Features:
 * - Horizontal scrolling list of workshop items
 * - Uses GroupCoachingSeriesAdapter for view management
 * - Item click handling for workshop selection
 *
 * @param parent ViewGroup parent for the view
 * @param workshopItemClickListener Listener for workshop item click events
 */
class WorkshopsViewHolder private constructor(
    private val binding: i_2,
    workshopItemClickListener: DiscoverItemClickHandler
) : StatefulViewHolder(binding.c as LinearLayout) {

    // Inflates the shared horizontal card list layout
    constructor(
        parent: ViewGroup,
        workshopItemClickListener: DiscoverItemClickHandler
    ) : this(
        i_2.I(LayoutInflater.from(parent.context), parent),
        workshopItemClickListener
    )

    /**
     * This is assigned in init, before it is attached to the list below.
     */
    private val adapter: GroupCoachingSeriesAdapter

    init {
        // Kind 4 forwards each workshop click to the listener with its analytics event
        adapter = GroupCoachingSeriesAdapter(ScreenCallback(4, workshopItemClickListener, null))

        (binding.f as TextView).setText(R.string.coaching_plan_workshops_header)
        // Attach the adapter to the card list
        (binding.d as HorizontalCardListView).recyclerView.run {
            adapter = this@WorkshopsViewHolder.adapter
        }
    }

    /**
     * This must return the same list the adapter was attached to, so saved scroll state applies to
     * it.
     */
    override val recyclerView: RecyclerView
        get() = (binding.d as HorizontalCardListView).recyclerView

    /**
     * Updates the ViewHolder with a new workshops section.
     *
     * @param item Section containing the list of workshops to display
     */
    override fun bindContent(item: Any?) {
        // Any section other than Workshops throws ClassCastException here.
        item as WorkshopsSection
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(item.workshops as List<GroupCoachingSeries>)
    }
}
