/*
 * Gives typed access to the LinearLayout root of fragment_activity_completion and its toolbar,
 * FaceRatingView and ProgressBar. inflate builds the tree and hands it to bind. bind looks the
 * three children up in that order and either returns the binding or throws naming the first id it
 * could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.rating.FaceRatingView;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

/** Binding of layout fragment_activity_completion. */
public final class FragmentActivityCompletionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final BuToolbar toolbar;
    /**
     * The same FaceRatingView class the face rating dialog binding uses, found here under
     * activity_completion_rating_view.
     */
    @NonNull
    public final FaceRatingView ratingView;
    @NonNull
    public final ProgressBar progressBar;

    public FragmentActivityCompletionBinding(@NonNull LinearLayout rootView, @NonNull BuToolbar toolbar, @NonNull FaceRatingView ratingView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ratingView = ratingView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivityCompletionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the new root, while a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_activity_completion, parent, false);
        // Attaches only on request and after inflating, so bind receives the root either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivityCompletionBinding bind(@NonNull View rootView) {
        // Reset before each lookup so the throw names the failed id; 0 is never reported.
        int id = 0;
        missing: {
            id = R.id.activity_completion_toolbar;
            BuToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.activity_completion_rating_view;
            FaceRatingView ratingView = rootView.findViewById(id);
            if (ratingView == null) {
                break missing;
            }
            id = R.id.activity_completion_progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missing;
            }
            // Root cast last, after all three lookups passed.
            return new FragmentActivityCompletionBinding((LinearLayout) rootView, toolbar, ratingView, progressBar);
        }
        // Reached only by a break out of the labeled block.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
