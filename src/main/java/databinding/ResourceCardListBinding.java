/*
 * Wraps the resource_card_list layout, a LinearLayout holding four TextViews: content title,
 * content meta, a save button and a verb. bind looks them up in order and throws
 * NullPointerException for the first one absent. The public constructor lets callers build a
 * binding from views they already hold.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/** Binding of layout resource_card_list: a resource card's title, meta line, save button and verb. */
public final class ResourceCardListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView contentTitle;
    @NonNull
    public final TextView contentMeta;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView verb;

    public ResourceCardListBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTitle, @NonNull TextView contentMeta,
            @NonNull TextView saveButton, @NonNull TextView verb) {
        this.rootView = rootView;
        this.contentTitle = contentTitle;
        this.contentMeta = contentMeta;
        this.saveButton = saveButton;
        this.verb = verb;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ResourceCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResourceCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.resource_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResourceCardListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the throw after the block names the exact
        // missing view. It is set before every break, so 0 never reaches getResourceName.
        int id = 0;
        // A break jumps to the end of this block. For example, a null at contentMeta skips
        // saveButton and verb entirely and reaches the throw with id equal to R.id.contentMeta.
        missing: {
            id = R.id.contentTitle;
            TextView contentTitle = rootView.findViewById(id);
            if (contentTitle == null) {
                break missing;
            }
            id = R.id.contentMeta;
            TextView contentMeta = rootView.findViewById(id);
            if (contentMeta == null) {
                break missing;
            }
            id = R.id.saveButton;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missing;
            }
            id = R.id.verb;
            TextView verb = rootView.findViewById(id);
            if (verb == null) {
                break missing;
            }
            // Reaching this return means all four lookups found a view; only then is the root cast
            // to LinearLayout.
            return new ResourceCardListBinding((LinearLayout) rootView, contentTitle, contentMeta, saveButton, verb);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
