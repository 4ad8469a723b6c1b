/*
 * Fills the recent row from a Recent item: a new RECENT adapter with the item's listeners feeds
 * the carousel, and the link calls the history listener.
 */
package ixvetor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2
import co.zenrivel.zenrivel.ixvetor.model.Recent

/** The recent row: a carousel of recent artifacts ([binding].d) and a "view all" link ([binding].f). */
class RecentHolder(@JvmField val binding: i_2) : RecyclerView.ViewHolder(binding.c as View) {
    /**
     * item must be a Recent; anything else fails the cast.
     */
    fun bind(item: Any) {
        val recent = item as Recent
        // The carousel sits one level down, as the c view of the nested binding d.
        val carousel = (binding.d as androidx.work.impl.model.c_2).c as RecyclerView
        val adapter = co.zenrivel.zenrivel.ixvetor.IxveTorAdapter(
            co.zenrivel.zenrivel.ixvetor.IxveTorAdapter.AdapterType.RECENT,
            recent.artifactClickListener,
            recent.retryFailedUploadClickListener,
        )
        carousel.adapter = adapter
        adapter.submitList(recent.artifacts)
        (binding.f as TextView).setOnClickListener { recent.historyClickListener() }
    }
}
