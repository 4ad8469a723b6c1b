/*
 * Base list adapter that keeps one saved Parcelable per unique id while its holders are recycled.
 * Each StatefulViewHolder it creates gets a callback that stores reported states in savedStates.
 * Each bind hands the subclass a lookup from id to saved state. NestableRecyclerView carries
 * savedStates through saving and restoring instance state.
 */
package co.zenrivel.zenrivel.discover

import adapters.BaseListAdapter
import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedHashMap

abstract class StatefulAdapter(
    diffCallback: (Any) -> Any?,
) : BaseListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Insertion-ordered, and each id keeps the most recent state reported for it.
     */
    val savedStates: LinkedHashMap<String, Parcelable> = LinkedHashMap()

    abstract fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder

    abstract fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        clickListener: (String) -> Parcelable?,
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val viewHolder = createItemViewHolder(parent, viewType)
        if (viewHolder is StatefulViewHolder) {
            viewHolder.clickListener = { uniqueId, state ->
                if (state != null) savedStates[uniqueId] = state
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The lookup returns null for an id that has no saved state.
        bindItem(holder = holder,
            item = getItem(position),
            position = position,
            { savedStates[it] })
    }
}
