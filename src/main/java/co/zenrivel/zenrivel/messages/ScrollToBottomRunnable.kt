/*
 * Smoothly scrolls the message list to its last item, or to position 0 when it is empty. It
 * returns quietly if the binding is gone when the posted run happens.
 */
package co.zenrivel.zenrivel.messages

import androidx.recyclerview.widget.RecyclerView

class ScrollToBottomRunnable(private val listFragment: MessagesListFragment) : Runnable {

    override fun run() {
        val binding = listFragment.binding ?: return
        val recyclerView = binding.g as RecyclerView
        // For example, 10 items scroll to position 9.
        if (listFragment.adapter.items.size > 0) {
            recyclerView.smoothScrollToPosition(listFragment.adapter.items.size - 1)
        } else {
            recyclerView.smoothScrollToPosition(listFragment.adapter.items.size)
        }
    }
}
