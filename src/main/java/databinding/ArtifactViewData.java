/*
 * Binds the artifact_view layout: the inflate overloads build the view tree and pass its root to
 * bind. Bind looks up the toolbar, the debug frame and the artifact list by id, then wraps them
 * with the root cast to LinearLayout. The one-argument inflate leaves the view unattached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

/** Binding of layout artifact_view. */
public final class ArtifactViewData implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final BuToolbar toolbar;
    @NonNull
    public final FrameLayout debugRecyclerView;
    @NonNull
    public final RecyclerView artifactRecyclerview;

    public ArtifactViewData(@NonNull LinearLayout rootView, @NonNull BuToolbar toolbar, @NonNull FrameLayout debugRecyclerView, @NonNull RecyclerView artifactRecyclerview) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.debugRecyclerView = debugRecyclerView;
        this.artifactRecyclerview = artifactRecyclerview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtifactViewData inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtifactViewData inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params, but false leaves attaching to the next
        // step.
        View root = inflater.inflate(R.layout.artifact_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtifactViewData bind(@NonNull View rootView) {
        // Keeps the id being looked up, so the exception after the block can name the view that
        // was missing.
        int id = 0;
        // Each failed lookup breaks out of this labeled block, and only a full set of views
        // reaches the return inside it.
        missing: {
            id = R.id.artifact_toolbar;
            BuToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.artifact_debug_recycler_view;
            FrameLayout debugRecyclerView = rootView.findViewById(id);
            if (debugRecyclerView == null) {
                break missing;
            }
            id = R.id.artifact_artifact_recyclerview;
            RecyclerView artifactRecyclerview = rootView.findViewById(id);
            if (artifactRecyclerview == null) {
                break missing;
            }
            // The cast expects the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ArtifactViewData((LinearLayout) rootView, toolbar, debugRecyclerView, artifactRecyclerview);
        }
        // Reached only by a break. For example, a missing artifact_debug_recycler_view puts that
        // id's resource name in the message, and the artifact list is never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
