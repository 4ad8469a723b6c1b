/*
 * Holds a row of three rounded buttons under a LinearLayout root. inflate creates the row,
 * optionally adds it to parent and then delegates to bind. bind looks up the three buttons by id
 * and always records variant 0. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

import viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
    /**
     * Only a tag passed to the constructor. bind always passes 0, and getRoot returns rootView for
     * every value, so it changes no behaviour in this class.
     */
    public final int variant;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundedButton firstButton;
    @NonNull
    public final RoundedButton secondButton;
    @NonNull
    public final RoundedButton thirdButton;

    /**
     * The parameter names differ from the fields: btnAccent fills firstButton, btnAccentNegative
     * fills secondButton and btnDestructive fills thirdButton, in that order.
     */
    public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull RoundedButton btnAccent, @NonNull RoundedButton btnAccentNegative, @NonNull RoundedButton btnDestructive, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstButton = btnAccent;
        this.secondButton = btnAccentNegative;
        this.thirdButton = btnDestructive;
    }

    /** Inflates the binding's own layout, button_row, into [parent]'s layout params. */
    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_row, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated row whose buttons carry the ids firstButton, secondButton and thirdButton. */
    @NonNull
    public static ButtonRowBinding bind(@NonNull View view) {
        return new ButtonRowBinding((LinearLayout) view, view.findViewById(R.id.firstButton),
                view.findViewById(R.id.secondButton), view.findViewById(R.id.thirdButton), 0);
    }

    @Override
    @NonNull
    public View getRoot() {
        return switch(this.variant){
            case 0 -> this.rootView;
            default -> this.rootView;
        };
    }
}
