package co.zenrivel.zenrivel.discover;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchViewHolder handler;

    public SearchEditorActionListener(SearchViewHolder searchViewHolder) {
        this.handler = searchViewHolder;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action forwards the current
        // text and returns true; others return false so default handling runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            this.handler.getSearchClickListener().invoke(textView.getText().toString());
            return true;
        }
        return false;
    }
}
