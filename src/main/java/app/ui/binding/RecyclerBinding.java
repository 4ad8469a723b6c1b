/*
 * Holds a ConstraintLayout root and the RecyclerView myRecyclerView. The binding sets no adapter
 * or layout manager, so callers set those before the list can show items.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView myRecyclerView;

    public RecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView myRecyclerView) {
        this.rootView = rootView;
        this.myRecyclerView = myRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
