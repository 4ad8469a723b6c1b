package co.zenrivel.zenrivel.fragments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.ui.ClickHandler
import app.functions.UiCallback
import co.zenrivel.zenrivel.views.widgets.DateTimeViewHolder

/**
 * The time blocks of [fragment]'s day, then its contact-support footer once the fragment has built
 * it; [selectedPosition] is the highlighted row, or RecyclerView.NO_POSITION.
 */
class BlockAdapter(val fragment: BlocksFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<BlockListItem> = emptyList()
    var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size + if (fragment.footerBinding != null) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) DateTimeViewHolder(parent, this)
        else object : RecyclerView.ViewHolder(fragment.footerBinding!!.root as View) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateTimeViewHolder) ClickHandler(holder, position, this).invoke(items[position])
    }

    /** A row was tapped: the block at [position] is offered for booking and highlighted. */
    fun itemClick(position: Int) {
        UiCallback(this, position, 3).invoke(items[position])
    }
}
