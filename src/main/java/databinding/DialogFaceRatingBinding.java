/*
 * Gives typed access to the LinearLayout root of dialog_face_rating and three children: a
 * FaceRatingView and two ProgressBars. inflate creates the tree and passes its root to bind. bind
 * finds the children in field order and either returns the binding or throws naming the first id
 * it could not find.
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

/** Binding of layout dialog_face_rating. */
public final class DialogFaceRatingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FaceRatingView ratingView;
    /**
     * statusIndicator and progressBar share the ProgressBar type, so only their ids tell them
     * apart.
     */
    @NonNull
    public final ProgressBar statusIndicator;
    @NonNull
    public final ProgressBar progressBar;

    public DialogFaceRatingBinding(@NonNull LinearLayout rootView, @NonNull FaceRatingView ratingView, @NonNull ProgressBar statusIndicator, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.ratingView = ratingView;
        this.statusIndicator = statusIndicator;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFaceRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFaceRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned value is the new root, while parent, if given,
        // still supplies its layout params.
        View root = inflater.inflate(R.layout.dialog_face_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFaceRatingBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the throw after the block names the view that was
        // missing.
        int id = 0;
        // Each break skips the return and falls to the throw. The return inside is the only exit
        // that does not throw.
        missing: {
            id = R.id.face_rating_rating_view;
            FaceRatingView ratingView = rootView.findViewById(id);
            if (ratingView == null) {
                break missing;
            }
            id = R.id.face_rating_status_indicator;
            ProgressBar statusIndicator = rootView.findViewById(id);
            if (statusIndicator == null) {
                break missing;
            }
            id = R.id.face_rating_progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missing;
            }
            // The LinearLayout cast runs after the lookups, so a wrong root type ends as
            // ClassCastException.
            return new DialogFaceRatingBinding((LinearLayout) rootView, ratingView, statusIndicator, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
