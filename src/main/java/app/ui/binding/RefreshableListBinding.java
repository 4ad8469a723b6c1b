/*
 * Inflates the refreshable list layout and checks that both a TestableSwipeRefreshLayout and an
 * EmptyViewRecyclerView are present before building the binding; getRoot returns the
 * ConstraintLayout root. The lookup happens inside inflate, since this class has no separate bind
 * method.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;

import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout;
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView;

import viewbinding.ViewBinding;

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

    @NonNull
    public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent gives the root its layout params without attaching it. With attachToParent true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.refreshable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TestableSwipeRefreshLayout refreshLayout = root.findViewById(R.id.refreshable_list_refresh);
        EmptyViewRecyclerView list = root.findViewById(R.id.refreshable_list_list);
        if (refreshLayout == null || list == null) {
            // The refresh layout is tested first, so if both views are missing the message names
            // refreshable_list_refresh.
            int missing = refreshLayout == null ? R.id.refreshable_list_refresh : R.id.refreshable_list_list;
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(missing));
        }
        // The constructor takes list before refreshLayout, the reverse of the lookup order; the
        // root must be a ConstraintLayout or the cast throws ClassCastException.
        return new RefreshableListBinding((ConstraintLayout) root, list, refreshLayout);
    }
}
