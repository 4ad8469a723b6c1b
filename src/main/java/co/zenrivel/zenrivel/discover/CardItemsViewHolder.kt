package co.zenrivel.zenrivel.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2
import co.zenrivel.zenrivel.analytics.events.SectionType

/**
 * ViewHolder for displaying a horizontal list of content cards.
 *
 * Features:
 * - Horizontally scrollable RecyclerView
 * - Uses ResourceAdapter for card rendering
 * - Scroll position restoration handled by parent adapter
 * - Analytics event for card clicks
 *
 * @param parent ViewGroup parent for the view
 * @param itemClickListener Listener for card click events and analytics
 */
class CardItemsViewHolder private constructor(
    private val binding: i_2,
    val itemClickListener: DiscoverItemClickHandler
) : StatefulViewHolder(binding.c as LinearLayout) {

    constructor(parent: ViewGroup, clickListener: DiscoverItemClickHandler) : this(
        i_2.I(LayoutInflater.from(parent.context), parent),
        clickListener
    )

    /**
     * This is set in bindContent. The click handler reads it, which works because cards exist only
     * after bindContent has run.
     */
    lateinit var sectionType: SectionType
    /**
     * Kind 0 routes card clicks back to this holder, where itemClickListener, sectionType and the
     * current list are read.
     */
    val adapter = ResourceAdapter(CardItemClickHandler(this, 0))

    init {
        // Attach the card adapter to the horizontal list
        (binding.d as HorizontalCardListView).recyclerView.run {
            adapter = this@CardItemsViewHolder.adapter
        }
    }

    override val recyclerView: RecyclerView
        get() = (binding.d as HorizontalCardListView)
            .recyclerView

    /**
     * Updates the ViewHolder with a new card items section.
     * Note: Scroll position restoration is handled by parent adapter.
     */
    override fun bindContent(item: Any?) {
        // Any section other than CardItems throws ClassCastException here.
        val section = item as CardItemsSection
        // This is assigned before submitList, so clicks on the new cards report the new section
        // type.
        sectionType = section.sectionType
        (binding.f as TextView).text = section.title.getText(itemView.context)
        (binding.e as TextView).isVisible = false
        adapter.submitList(section.cardItems)
    }
}
