package co.zenrivel.zenrivel.fragments

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.ui.ClickHandler
import app.functions.UiCallback
import co.zenrivel.zenrivel.views.widgets.DateTimeViewHolder

/**
 * The time blocks of [fragment]'s day; [selectedPosition] is the highlighted row, or
 * RecyclerView.NO_POSITION.
 */
class BlockAdapter(val fragment: BlocksFragment) : RecyclerView.Adapter<DateTimeViewHolder>() {
    var items: List<BlockListItem> = emptyList()
    var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateTimeViewHolder = DateTimeViewHolder(parent, this)

    override fun onBindViewHolder(holder: DateTimeViewHolder, position: Int) {
        ClickHandler(holder, position, this).invoke(items[position])
    }

    /** A row was tapped: the block at [position] is offered for booking and highlighted. */
    fun itemClick(position: Int) {
        UiCallback(this, position, 3).invoke(items[position])
    }
}
