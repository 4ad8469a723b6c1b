/*
 * Swipe-to-refresh callback that asks the fragment's view model to reload the chat list.
 */
package co.zenrivel.zenrivel.coaching.messages;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MessagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CoachingMessagesFragment fragment;

    public MessagesRefreshListener(CoachingMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        CoachingMessagesViewModel coachingMessagesViewModel = this.fragment.getModel();
        // Sets the refreshing flag to true before the reload starts, so the indicator state
        // matches the request.
        coachingMessagesViewModel.refreshing.setValue(Boolean.TRUE);
        coachingMessagesViewModel.refreshList();
    }
}
