/*
 * Binds the bookmark_item layout: the inflate overloads build the view tree, and bind looks up the
 * icon and the title by id before any binding exists. A binding is made only when both views are
 * present. The constructor is public, so code that already holds the views can wrap them without a
 * lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/** Binding of layout bookmark_item. */
public final class BookmarkItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView artifactIcon;
    @NonNull
    public final TextView artifactTitle;

    public BookmarkItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView artifactIcon, @NonNull TextView artifactTitle) {
        this.rootView = rootView;
        this.artifactIcon = artifactIcon;
        this.artifactTitle = artifactTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bookmark_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookmarkItemBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so the exception names the view that was missing.
        int id = 0;
        // A failed lookup breaks out of this block to the throw; the return inside is reached only
        // when both views are found.
        missing: {
            id = R.id.bookmark_item_artifact_icon;
            ImageView artifactIcon = rootView.findViewById(id);
            if (artifactIcon == null) {
                break missing;
            }
            id = R.id.bookmark_item_artifact_title;
            TextView artifactTitle = rootView.findViewById(id);
            if (artifactTitle == null) {
                break missing;
            }
            return new BookmarkItemBinding((LinearLayout) rootView, artifactIcon, artifactTitle);
        }
        // For example, a layout without the title puts the resource name of
        // bookmark_item_artifact_title in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
