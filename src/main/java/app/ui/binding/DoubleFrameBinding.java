/*
 * Inflates or binds the double frame layout, checking that a logo FrameLayout and a
 * TestableProgressBar are both present before building the binding. inflate delegates to bind
 * after optionally attaching the root to parent, and getRoot returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.zenrivel.zenrivel.R;

import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

import viewbinding.ViewBinding;

public final class DoubleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout logoContainer;

    @NonNull
    public final TestableProgressBar testableProgressBar;

    public DoubleFrameBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout logoContainer,
            @NonNull TestableProgressBar testableProgressBar) {
        this.rootView = rootView;
        this.logoContainer = logoContainer;
        this.testableProgressBar = testableProgressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DoubleFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still lets parent supply the root's layout params. With
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.double_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the bound views. */
    @NonNull
    public static DoubleFrameBinding bind(@NonNull View rootView) {
        FrameLayout logoContainer = rootView.findViewById(R.id.logo_container);
        TestableProgressBar testableProgressBar = rootView.findViewById(R.id.testable_progress_bar);
        if (logoContainer == null || testableProgressBar == null) {
            // When both views are missing, the ternary names logo_container, since it is tested
            // first.
            int id = logoContainer == null ? R.id.logo_container : R.id.testable_progress_bar;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a FrameLayout or this cast throws ClassCastException.
        return new DoubleFrameBinding((FrameLayout) rootView, logoContainer, testableProgressBar);
    }
}
