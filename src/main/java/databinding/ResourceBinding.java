/*
 * Wraps the resource layout, a LinearLayout root holding an included toolbar, a FrameLayout named
 * debugRecyclerView, a TestableSwipeRefreshLayout and an EmptyViewRecyclerView list. bind checks
 * the four lookups in order inside a labelled block and builds the binding only when all of them
 * succeed. The toolbar view is handed to ToolbarIncludeBinding.bind so the include gets its own
 * nested binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout;
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView;

/** Binding of layout resource: a toolbar, the debug drawer frame and the swipe-to-refresh list. */
public final class ResourceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ToolbarIncludeBinding toolbar;
    @NonNull
    public final FrameLayout debugRecyclerView;
    @NonNull
    public final TestableSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final EmptyViewRecyclerView esList;

    public ResourceBinding(@NonNull LinearLayout rootView, @NonNull ToolbarIncludeBinding toolbar, @NonNull FrameLayout debugRecyclerView,
            @NonNull TestableSwipeRefreshLayout swipeRefreshLayout, @NonNull EmptyViewRecyclerView esList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.debugRecyclerView = debugRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.esList = esList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResourceBinding bind(@NonNull View rootView) {
        // id records the last id tried, so after a break it names the view that was missing. Its
        // starting 0 is always overwritten before any break can happen.
        int id = 0;
        // Each failed lookup breaks out of this block to the single throw below. For example, if
        // toolbar is found but debugRecyclerView isn't, id holds R.id.debugRecyclerView when the
        // break runs, and that name appears in the message.
        missing: {
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.debugRecyclerView;
            FrameLayout debugRecyclerView = rootView.findViewById(id);
            if (debugRecyclerView == null) {
                break missing;
            }
            id = R.id.swipeRefreshLayout;
            TestableSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missing;
            }
            id = R.id.esList;
            EmptyViewRecyclerView esList = rootView.findViewById(id);
            if (esList == null) {
                break missing;
            }
            // The root is cast only after all four children are found, so a missing child is
            // reported before a wrong root type would be.
            return new ResourceBinding((LinearLayout) rootView, ToolbarIncludeBinding.bind(toolbar), debugRecyclerView, swipeRefreshLayout, esList);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
