/*
 * Holds the home screen's root ConstraintLayout, its NestedScrollView, a headline of type a0_2 and
 * a TestableProgressBar as final fields. The constructor is the only way to build it, so the
 * caller passes views it already holds. getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.a0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

/** Binding of layout home: the header, the scrolling content and the progress indicator. */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final a0_2 headline;
    @NonNull
    public final TestableProgressBar progressIndicator;

    public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView, @NonNull a0_2 headline,
            @NonNull TestableProgressBar progressIndicator) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.headline = headline;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
