package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

import viewbinding.ViewBinding;

/**
 * Both buttons share the RoundedButton type. Swapping the two constructor arguments compiles but
 * binds each field to the other button.
 */
public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedButton rightButton;

    @NonNull
    public final RoundedButton rightButtonLeftButton;

    public TwoButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedButton rightButton, @NonNull RoundedButton rightButtonLeftButton) {
        this.rootView = rootView;
        this.rightButton = rightButton;
        this.rightButtonLeftButton = rightButtonLeftButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
