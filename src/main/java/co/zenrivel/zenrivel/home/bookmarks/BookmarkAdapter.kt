/*
 * Binds each bookmark category item to a row showing its resolved text and icon. It forwards a tap
 * on a row to the action handler that the adapter gives to every holder it creates.
 */
package co.zenrivel.zenrivel.home.bookmarks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.BookmarkItemBinding
import app.recycler.IdListAdapter
import co.zenrivel.zenrivel.activities.ActivityMapper
import views.setClickAction

class BookmarkAdapter(val clickListener: BookmarksActionHandler) :
    IdListAdapter<BookmarkType>(ActivityMapper(17)) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a BookmarkViewHolder whatever the view
        // type.
        val viewHolder = holder as BookmarkViewHolder
        val item = getItem(position)
        val binding = viewHolder.binding
        // The text is resolved with the row's own context.
        binding.artifactTitle.text = item.displayText.getText(viewHolder.itemView.context)
        binding.artifactIcon.setImageResource(item.iconRes)
        // The lambda captures the item bound here, so a tap reports the item that was shown when
        // the row was last bound.
        viewHolder.itemView.setClickAction(false) {
            viewHolder.clickListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookmarkViewHolder(binding, clickListener = clickListener)
    }
}
