/*
 * Holds a FrameLayout root and the NestableRecyclerView list inside it. Both are stored as given,
 * and getRoot returns the frame, so callers attach the whole layout, not the list alone.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import co.zenrivel.zenrivel.discover.NestableRecyclerView;

import viewbinding.ViewBinding;

public final class NestableListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NestableRecyclerView list;

    public NestableListBinding(@NonNull FrameLayout rootView,
            @NonNull NestableRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
