/*
 * Asks the list fragment's view model for more messages when scrolling brings the list near
 * position 0. Every scroll callback that meets the condition launches a new loadMoreData coroutine
 * in the view model's scope.
 */
package co.zenrivel.zenrivel.messages

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.views.adapters.recyclerview.WrapContentLinearLayoutManager
import kotlinx.coroutines.launch

class MessagesScrollListener(
    private val layoutManager: WrapContentLinearLayoutManager,
    private val listFragment: MessagesListFragment
) : RecyclerView.OnScrollListener() {


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition() - 5

        // Loads when the first fully visible position is 5 or less. For example, 3 gives -2 and
        // loads, while 6 gives 1 and does not.
        if (firstCompletelyVisibleItemPosition <= 0) {

            with(listFragment.model) {
                viewModelScope.launch {
                    loadMoreData()
                }
            }
        }
    }
}
