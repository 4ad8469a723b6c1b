package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

import viewbinding.ViewBinding;

/**
 * A single RoundedButton with a ConstraintLayout root. Both references are fixed at construction,
 * and getRoot always returns rootView.
 */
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
}
