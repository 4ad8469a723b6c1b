/*
 * Inflates the bookmark toggle layout into a BookmarkToggleView and wraps the result. The inflated
 * root is added to that view as a child, then stored as both rootView and bookmarkBtn, so the
 * layout's root is itself the button TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.BookmarkToggleView;

import viewbinding.ViewBinding;

public final class BookmarkToggleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView bookmarkBtn;

    public BookmarkToggleBinding(@NonNull TextView rootView, @NonNull TextView bookmarkBtn) {
        this.rootView = rootView;
        this.bookmarkBtn = bookmarkBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkToggleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull BookmarkToggleView parent) {

        // Passing parent with attach false lets parent shape the root's layout params, while
        // inflate still returns the root and not parent.
        View root = inflater.inflate(R.layout.view_bookmark_toggle, parent, false);

        parent.addView(root);

        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields get the same object, cast to TextView; any other root type throws
        // ClassCastException.
        return new BookmarkToggleBinding((TextView) root, (TextView) root);
    }
}
