/*
 * Holds a row's inflated binding and the handler that taps on the row are reported to.
 */
package co.zenrivel.zenrivel.home.bookmarks

import androidx.recyclerview.widget.RecyclerView
import databinding.BookmarkItemBinding

class BookmarkViewHolder(
    val binding: BookmarkItemBinding,
    val clickListener: BookmarksActionHandler,
) : RecyclerView.ViewHolder(
    binding.root
)
