/*
 * Groups the coach inbox's root FrameLayout, toolbar, list and pull-to-refresh layout. The class
 * has no inflate or bind, so the caller finds the views and passes them to the constructor, and
 * getRoot hands back the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import viewbinding.ViewBinding;

/**
 * Binding for the coach inbox, built by the fragment from the views it looks up.
 */
public final class AsyncCoachBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BuToolbar toolbar;

    @NonNull
    public final RecyclerView resourcesRecyclerView;

    @NonNull
    public final TestableSwipeRefreshLayout pullToRefresh;

    public AsyncCoachBinding(@NonNull FrameLayout rootView, @NonNull BuToolbar toolbar, @NonNull RecyclerView resourcesRecyclerView, @NonNull TestableSwipeRefreshLayout pullToRefresh) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.resourcesRecyclerView = resourcesRecyclerView;
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
