package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

import io.ktor.client.plugins.api.c_2;

import viewbinding.ViewBinding;

public final class ScrollButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedButton primaryButton;
    @NonNull
    public final RoundedButton secondaryButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final c_2 overlay;

    /**
     * btnNegative is stored as primaryButton and btnPositive as secondaryButton, and the c_2 named
     * progress becomes overlay. Pass arguments in this order.
     */
    public ScrollButtonsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundedButton btnNegative, @NonNull RoundedButton btnPositive, @NonNull ScrollView scrollView, @NonNull c_2 progress) {
        this.rootView = constraintLayout;
        this.primaryButton = btnNegative;
        this.secondaryButton = btnPositive;
        this.scrollView = scrollView;
        this.overlay = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
