/*
 * Holds typed references to the text_message layout's question, input field, error text and three
 * buttons under a ConstraintLayout root. Both inflate overloads end in bind, which casts the root
 * and hands it to the private constructor. The constructor performs every child lookup by id,
 * once, so the fields reflect the tree as it was at that moment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the text message page: its question, text field, error text and buttons.
 */
public final class TextMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View topBar;

    @NonNull
    public final TextView question;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Button message;

    @NonNull
    public final Button saveMessage;

    @NonNull
    public final Button sendButton;

    /**
     * Private, so bind is the only way in; each field is filled by one findViewById call across
     * the root's subtree.
     */
    private TextMessageBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.topBar);
        this.question = rootView.findViewById(R.id.question);
        this.editText = rootView.findViewById(R.id.editText);
        this.errorText = rootView.findViewById(R.id.errorText);
        this.message = rootView.findViewById(R.id.message);
        this.saveMessage = rootView.findViewById(R.id.saveMessage);
        this.sendButton = rootView.findViewById(R.id.sendButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root is returned; when attaching is asked
        // for, it follows through parent.addView.
        View root = inflater.inflate(R.layout.text_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextMessageBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout fails here with ClassCastException before any
        // child is looked up.
        return new TextMessageBinding((ConstraintLayout) rootView);
    }
}
