/*
 * Inflates a RelativeLayout screen that holds a NestedScrollView, and binds it, grouping the
 * progress bar and toolbar into one c_2 overlay object. The nullable parent is only used for
 * layout params unless attachToParent is set, in which case it must be non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import co.zenrivel.zenrivel.R;

import io.ktor.client.plugins.api.c_2;

import viewbinding.ViewBinding;

public final class NestedScrollBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final c_2 overlay;

    public NestedScrollBinding(@NonNull RelativeLayout relativeLayout, @NonNull NestedScrollView nestedScrollView, @NonNull c_2 progress) {
        this.rootView = relativeLayout;
        this.scrollView = nestedScrollView;
        this.overlay = progress;
    }

    /** The overlay holds the progress bar (c) and the screen's toolbar (d). */
    @NonNull
    public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nested_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The scroll view result is checked against the constructor's NestedScrollView parameter
        // type. The root must therefore be a RelativeLayout and scroll_view a NestedScrollView, or
        // a ClassCastException follows.
        return new NestedScrollBinding((RelativeLayout) root, root.findViewById(R.id.scroll_view),
                new c_2(root.findViewById(R.id.progress_bar), 8, root.findViewById(R.id.toolbar), null));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
