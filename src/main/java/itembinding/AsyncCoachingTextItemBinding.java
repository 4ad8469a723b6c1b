/*
 * Inflates or wraps the row layout and looks up its four child views once, so the list adapter can
 * fill them without more lookups; inflate hands the new view to bind, which calls the private
 * constructor.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;

import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.ViewBinding;

/**
 * Binding for a text message row of the async coaching lists: its image, title, text and caption.
 */
public final class AsyncCoachingTextItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView guideline;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView body;

    @NonNull
    public final TextView caption;

    /**
     * Each lookup searches the whole subtree under the root, so these views may sit at any depth
     * of the layout.
     */
    private AsyncCoachingTextItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.guideline = rootView.findViewById(R.id.guideline);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.body = rootView.findViewById(R.id.body);
        this.caption = rootView.findViewById(R.id.caption);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The row is not attached to parent, which only supplies layout params.
     */
    @NonNull
    public static AsyncCoachingTextItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return bind(inflater.inflate(R.layout.async_coaching_text_item, parent, false));
    }

    @NonNull
    public static AsyncCoachingTextItemBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a ConstraintLayout; any other root fails with
        // ClassCastException.
        return new AsyncCoachingTextItemBinding((ConstraintLayout) rootView);
    }
}
