/*
 * Copies an edit field's text into the fragment's recording view model after each change, and
 * enables sending only when some text is present.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

import android.text.Editable;
import android.text.TextWatcher;

public final class MessageTextWatcher implements TextWatcher {
    public final TextMessageFragment fragment;

    public MessageTextWatcher(TextMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The model is fetched again on every change rather than stored, so the watcher follows
        // whatever getModel returns at that moment.
        IxveTorRecordingViewModel viewModel = fragment.getModel();
        String messageText = String.valueOf(s);
        viewModel.setMessageText(messageText);
        // Any character counts, so a single space still enables send, while clearing the field
        // disables it.
        viewModel.getSendEnabled().setValue(!messageText.isEmpty());
    }
}
