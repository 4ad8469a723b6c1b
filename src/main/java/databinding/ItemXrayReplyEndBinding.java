/*
 * Wraps the item_xray_reply_end layout, a LinearLayout that holds an info text and a reply button.
 * Both are looked up by id once, in the private constructor. inflate builds the view tree and
 * hands it to bind, which casts the root and constructs the binding, so both paths yield the same
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the end of a message's pages: the reply button, or the info text in its place.
 */
public final class ItemXrayReplyEndBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final Button replyButton;

    private ItemXrayReplyEndBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.infoText = rootView.findViewById(R.id.info_text);
        this.replyButton = rootView.findViewById(R.id.reply_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemXrayReplyEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_xray_reply_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemXrayReplyEndBinding bind(@NonNull View rootView) {
        // The cast expects the layout's root to be a LinearLayout; a root of any other type throws
        // ClassCastException here.
        return new ItemXrayReplyEndBinding((LinearLayout) rootView);
    }
}
