/*
 * Inflates the text_only layout and holds its ConstraintLayout root, one TextView and a variant
 * number. inflate always builds variant 0, and getRoot's result does not depend on the variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;

import viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView3;

    public TextOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView3, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        // both layout variants share the same root view
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // textView3 goes straight from findViewById into the constructor. The generic result is
        // cast to TextView at this call, so a view of another type under that id throws
        // ClassCastException.
        return new TextOnlyBinding((ConstraintLayout) root, root.findViewById(R.id.textView3), 0);
    }
}
