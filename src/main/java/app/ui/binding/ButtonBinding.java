/*
 * Inflates a layout that holds one rounded button inside a ConstraintLayout and exposes both views
 * as final fields. inflate creates the view tree and passes it to bind, which casts the root and
 * looks up the button by id. getRoot returns the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

import viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedButton button;

    public ButtonBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching the view. Attaching is left to the explicit addView, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        // The cast needs the layout's root to be a ConstraintLayout; any other root type throws a
        // ClassCastException here.
        return new ButtonBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.button));
    }
}
