/*
 * Turns each progress callback into a fresh InProgressState with the reported value and a fixed
 * text resource, then posts it to the view model.
 */
package co.zenrivel.zenrivel.messages;

import co.zenrivel.zenrivel.components.IntListener;
import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class MessagesProgressListener implements IntListener {
    public final MessagesViewModel viewModel;

    public MessagesProgressListener(MessagesViewModel messagesViewModel) {
        viewModel = messagesViewModel;
    }

    @Override
    public final void onProgress(int progress) {

        // A new state object is built on every call, and it compares equal to the previous one
        // only when progress is unchanged.
        viewModel.getProgressState().postValue(new InProgressState(progress, new DisplayTextResId(2132018402)));
    }
}
