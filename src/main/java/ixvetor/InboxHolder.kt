/*
 * Binds an Inbox item by giving the nested list a fresh INBOX adapter that carries the item's
 * click and retry listeners, then submitting the item's artifacts.
 */
package ixvetor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.discover.StatefulViewHolder
import co.zenrivel.zenrivel.ixvetor.model.Inbox

/** The inbox row: a list of the inbox artifacts whose scroll position is kept per item. */
class InboxHolder(@JvmField val binding: androidx.work.impl.model.c_2) : StatefulViewHolder(binding.c as View) {
    /**
     * The holder's root view is this same list, so the base class and bindContent act on one
     * RecyclerView.
     */
    override val recyclerView: RecyclerView
        get() = binding.c as RecyclerView

    override fun bindContent(item: Any?) {
        val inbox = item as Inbox
        val adapter = co.zenrivel.zenrivel.ixvetor.IxveTorAdapter(
            co.zenrivel.zenrivel.ixvetor.IxveTorAdapter.AdapterType.INBOX,
            inbox.artifactClickListener,
            inbox.retryFailedUploadClickListener,
        )
        recyclerView.adapter = adapter
        adapter.submitList(inbox.artifacts)
    }
}
