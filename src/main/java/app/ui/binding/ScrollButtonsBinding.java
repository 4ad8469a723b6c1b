/*
 * Inflates a screen with a scroll view, two rounded buttons and a toolbar area, and binds them.
 * bind first verifies that all five ids exist, then looks each one up again to build the binding,
 * wrapping the overlay container and toolbar in a c_2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;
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
     * btnNegative fills primaryButton and btnPositive fills secondaryButton, so the field names
     * follow position, not the parameter names.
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

    @NonNull
    public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scroll_buttons, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The overlay holds the toolbar container (c) and its toolbar (d). */
    @NonNull
    public static ScrollButtonsBinding bind(@NonNull View rootView) {
        // Array order decides which missing view is reported: if both btn_positive and the toolbar
        // are absent, the loop throws for btn_positive first.
        int[] ids = {R.id.btn_negative, R.id.btn_positive, R.id.scroll_view, R.id.scroll_buttons_overlay, R.id.scroll_buttons_toolbar};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Every lookup after the loop is known to succeed, because the loop would have thrown
        // otherwise.
        View toolbar = rootView.findViewById(R.id.scroll_buttons_toolbar);
        return new ScrollButtonsBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btn_negative),
                rootView.findViewById(R.id.btn_positive), rootView.findViewById(R.id.scroll_view),
                new c_2(rootView.findViewById(R.id.scroll_buttons_overlay), 8, toolbar, null));
    }
}
