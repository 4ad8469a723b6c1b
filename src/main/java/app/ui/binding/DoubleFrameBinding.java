package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

import viewbinding.ViewBinding;

/**
 * rootView and logoContainer are both FrameLayouts. Swapping the first two constructor arguments
 * compiles, yet makes getRoot return logoContainer.
 */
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
}
