package app.ui.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

import viewbinding.ViewBinding;

/**
 * Binds a VideoView and a progress bar under a ConstraintLayout root. getRoot returns the
 * ConstraintLayout, not the VideoView.
 */
public final class VideoScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final TestableProgressBar testableProgressBar;

    /**
     * Order is root, video, progress bar. Values are stored unchecked.
     */
    public VideoScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull VideoView videoView, @NonNull TestableProgressBar testableProgressBar) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.testableProgressBar = testableProgressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
