/*
 * Binds the coaching_bookmarks layout: the inflate overloads build the view tree, and bind looks
 * up the toolbar, the debug frame, the refresh layout and the activities list by id, in that
 * order. Bind stops at the first view that is missing. The toolbar is found as a plain View and
 * wrapped by ToolbarIncludeBinding.bind, so the toolbar field is a nested binding. A binding is
 * made only once all four views are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView;

/** Binding of layout coaching_bookmarks: a toolbar, the debug drawer frame and the activities list. */
public final class CoachingBookmarksBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * A nested binding for the included toolbar layout rather than a single view.
     */
    @NonNull
    public final ToolbarIncludeBinding toolbar;
    @NonNull
    public final FrameLayout debugRecyclerView;
    @NonNull
    public final SwipeRefreshLayout activitiesSwipeToRefresh;
    @NonNull
    public final EmptyViewRecyclerView activitiesList;

    public CoachingBookmarksBinding(@NonNull LinearLayout rootView, @NonNull ToolbarIncludeBinding toolbar, @NonNull FrameLayout debugRecyclerView,
            @NonNull SwipeRefreshLayout activitiesSwipeToRefresh, @NonNull EmptyViewRecyclerView activitiesList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.debugRecyclerView = debugRecyclerView;
        this.activitiesSwipeToRefresh = activitiesSwipeToRefresh;
        this.activitiesList = activitiesList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CoachingBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoachingBookmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coaching_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoachingBookmarksBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the throw after the block can name the missing view.
        int id = 0;
        missing: {
            id = R.id.toolbar;
            // Looked up as a plain View because the field takes the nested binding built from it
            // below.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.debugRecyclerView;
            FrameLayout debugRecyclerView = rootView.findViewById(id);
            if (debugRecyclerView == null) {
                break missing;
            }
            id = R.id.activitiesSwipeToRefresh;
            SwipeRefreshLayout activitiesSwipeToRefresh = rootView.findViewById(id);
            if (activitiesSwipeToRefresh == null) {
                break missing;
            }
            id = R.id.activitiesList;
            EmptyViewRecyclerView activitiesList = rootView.findViewById(id);
            if (activitiesList == null) {
                break missing;
            }
            // The order of lookups matters only for the message: a layout missing both the refresh
            // layout and the list names the refresh layout.
            return new CoachingBookmarksBinding((LinearLayout) rootView, ToolbarIncludeBinding.bind(toolbar), debugRecyclerView,
                    activitiesSwipeToRefresh, activitiesList);
        }
        // Reached only through a break out of the block above.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
