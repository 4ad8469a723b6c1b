package co.zenrivel.zenrivel.coaching.messages;

import androidx.lifecycle.D_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.CloseableCoroutineScope;
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory;
import co.zenrivel.zenrivel.utils.AppExtensions;

public final class MessagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CoachingMessagesFragment fragment;

    public MessagesRefreshListener(CoachingMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The cast assumes the fragment's model is a CoachingMessagesViewModel; any other model
        // throws ClassCastException.
        CoachingMessagesViewModel coachingMessagesViewModel = (CoachingMessagesViewModel)this.fragment.getModel();
        // Set before the coroutine starts, so observers see the refresh as in progress at once.
        coachingMessagesViewModel.refreshing.setValue(Boolean.TRUE);
        CloseableCoroutineScope closeableCoroutineScope = D_2.i(coachingMessagesViewModel);
        CoachingMessagesViewModel$refreshList$1 refreshBlock = new CoachingMessagesViewModel$refreshList$1(coachingMessagesViewModel, null);
        ServiceFactory serviceFactory = new ServiceFactory(12);
        // Runs refreshList in the view model's scope. "CoachAssignmentRefresh" is the tag this
        // launch reports under when logging errors.
        AppExtensions.launchWithErrorLogging(closeableCoroutineScope, "CoachAssignmentRefresh", coachingMessagesViewModel.analytics, serviceFactory, refreshBlock);
    }
}
