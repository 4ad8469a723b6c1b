/*
 * Pairs a FrameLayout root with the progress bar it contains. Both views come from the caller
 * through the constructor, since no lookup happens here, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

import viewbinding.ViewBinding;

public final class FrameProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TestableProgressBar progressBar;

    public FrameProgressBinding(@NonNull FrameLayout frameLayout, @NonNull TestableProgressBar testableProgressBar) {
        this.rootView = frameLayout;
        this.progressBar = testableProgressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
