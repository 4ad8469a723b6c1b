/*
 * Wraps the item_xray_peek layout, a LinearLayout, and looks up its title text, message text and
 * reply button once, when the binding is built. Callers get a binding from inflate, which creates
 * the view tree, or from bind, which wraps a tree that already exists. Both paths end in the
 * private constructor.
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
 * Binding for the insight peek under a message page: its title, message and reply button.
 */
public final class ItemXrayPeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final Button replyButton;

    private ItemXrayPeekBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.titleTextView = rootView.findViewById(R.id.title_text_view);
        this.messageTextView = rootView.findViewById(R.id.message_text_view);
        this.replyButton = rootView.findViewById(R.id.reply_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemXrayPeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can still build the root's
        // layout params from it. Adding the view stays under the caller's control in the next
        // step.
        View root = inflater.inflate(R.layout.item_xray_peek, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemXrayPeekBinding bind(@NonNull View rootView) {
        return new ItemXrayPeekBinding((LinearLayout) rootView);
    }
}
