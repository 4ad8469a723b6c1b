/*
 * Binds the history screen's layout. Both entry points end in the private constructor: inflate
 * builds a new view tree, and bind wraps a root that already exists. The constructor looks up the
 * three child views by id once and keeps them in fields. The root must be a ConstraintLayout, or
 * bind throws ClassCastException.
 */
package co.zenrivel.zenrivel.ac.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the history screen: its refresh layout, grid and progress bar.
 */
public final class FragmentIxveTorHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentIxveTorHistoryBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once, so callers should read these fields instead of searching the tree
        // again.
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIxveTorHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // so bind receives the ConstraintLayout. The parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.fragment_ixve_tor_history, parent, false);
        // Adding the view by hand keeps the returned root the layout's own. A null parent combined
        // with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIxveTorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIxveTorHistoryBinding bind(@NonNull View rootView) {
        return new FragmentIxveTorHistoryBinding((ConstraintLayout) rootView);
    }
}
