package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout;
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView;

import viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root, its list and a refresh layout. getRoot returns the
 * ConstraintLayout, so refreshLayout is never the view it hands back.
 */
public final class RefreshableListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EmptyViewRecyclerView list;

    @NonNull
    public final TestableSwipeRefreshLayout refreshLayout;

    public RefreshableListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyViewRecyclerView list,
            @NonNull TestableSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
