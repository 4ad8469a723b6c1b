/*
 * Holds the views of a button list layout: a ConstraintLayout root, the back RoundedButton and the
 * buttons LinearLayout. Callers build it from views they have already found, and getRoot returns
 * the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

import viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedButton back;

    @NonNull
    public final LinearLayout buttons;

    public ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedButton back,
            @NonNull LinearLayout buttons) {
        this.rootView = rootView;
        this.back = back;
        this.buttons = buttons;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
