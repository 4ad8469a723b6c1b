/*
 * Wraps the message_page_decorator layout, a ConstraintLayout holding three FrameLayouts: a top
 * slot, a middle slot for the page's fragment and a bottom slot. Each is found by id in the
 * private constructor, so a binding from inflate or bind carries all three. The one-argument
 * inflate builds the tree with no parent at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for one message page: the peek above, the page itself and the end component below.
 */
public final class MessagePageDecoratorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout bottomContainer;

    private MessagePageDecoratorBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.topContainer = rootView.findViewById(R.id.topContainer);
        this.fragmentContainer = rootView.findViewById(R.id.fragment_container);
        this.bottomContainer = rootView.findViewById(R.id.bottomContainer);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessagePageDecoratorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_page_decorator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagePageDecoratorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from.
        // The root's own layout_ attributes are therefore dropped until something attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagePageDecoratorBinding bind(@NonNull View rootView) {
        return new MessagePageDecoratorBinding((ConstraintLayout) rootView);
    }
}
