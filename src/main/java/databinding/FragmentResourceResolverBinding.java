/*
 * Pairs the FrameLayout root of fragment_resource_resolver with its one ProgressIndicator child.
 * inflate builds the tree and calls bind. With a single lookup, bind throws directly rather than
 * tracking an id through a labeled block.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.ProgressIndicator;

/**
 * Binds the resource resolver screen: a progress indicator while the link resolves.
 */
public final class FragmentResourceResolverBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressIndicator progressIndicator;

    public FragmentResourceResolverBinding(@NonNull FrameLayout rootView, @NonNull ProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Narrows the return type to FrameLayout, so callers get the concrete root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResourceResolverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResourceResolverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the new root and only borrows parent's layout params.
        View root = inflater.inflate(R.layout.fragment_resource_resolver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResourceResolverBinding bind(@NonNull View rootView) {
        // The assignment casts to ProgressIndicator, so a view of another class under this id
        // throws ClassCastException instead of the message below.
        ProgressIndicator progressIndicator = rootView.findViewById(R.id.progress_indicator);
        if (progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_indicator));
        }
        // The FrameLayout cast comes after the lookup, so a wrong root fails only once the child
        // was found.
        return new FragmentResourceResolverBinding((FrameLayout) rootView, progressIndicator);
    }
}
