/*
 * Holds a ConstraintLayout root, its RecyclerView and a v_2 object, all supplied to the
 * constructor. There is no inflate or lookup, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

public final class RecyclerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stored as given; nothing in this class reads it.
     */
    @NonNull
    public final v_2 extra;

    public RecyclerBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull v_2 extra) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.extra = extra;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
