/*
 * Inflates or binds the two_button layout: a ConstraintLayout root holding the RoundedButtons
 * button and button1. inflate optionally attaches the root to parent, then delegates to bind,
 * which can also wrap a view inflated elsewhere.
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

public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedButton button;

    @NonNull
    public final RoundedButton button1;

    public TwoButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedButton button, @NonNull RoundedButton button1) {
        this.rootView = rootView;
        this.button = button;
        this.button1 = button1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoButtonBinding bind(@NonNull View rootView) {
        // The findViewById results are cast to RoundedButton at this call, so a view of another
        // type under either id throws ClassCastException. The root must be a ConstraintLayout.
        return new TwoButtonBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.button), rootView.findViewById(R.id.button1));
    }
}
