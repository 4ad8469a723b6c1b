/*
 * Gives typed access to the forced_update layout: a LinearLayout root holding one required Button.
 * Both inflate overloads end in bind, which finds the button by id and wraps it with the root.
 */
package co.zenrivel.zenrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/**
 * Binds the forced-update screen: the button that opens the store.
 */
public final class ForcedUpdateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    public ForcedUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForcedUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForcedUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forced_update, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForcedUpdateBinding bind(@NonNull View rootView) {
        Button button = rootView.findViewById(R.id.button);
        if (button == null) {
            // A layout without the button fails at once, naming the missing resource, instead of
            // failing later on first use.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        }
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new ForcedUpdateBinding((LinearLayout) rootView, button);
    }
}
