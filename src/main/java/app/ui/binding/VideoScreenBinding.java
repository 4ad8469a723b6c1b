/*
 * Inflates the video_screen layout and checks that a VideoView and a TestableProgressBar are both
 * present before building the binding; getRoot returns the ConstraintLayout root. The lookup
 * happens inside inflate, since there is no separate bind method.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;

import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

import viewbinding.ViewBinding;

public final class VideoScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final TestableProgressBar testableProgressBar;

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

    @NonNull
    public static VideoScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_screen, parent, false);
        // parent gives the root its layout params. With attachToParent true, parent must be
        // non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        VideoView videoView = root.findViewById(R.id.video_screen_video);
        TestableProgressBar progressBar = root.findViewById(R.id.video_screen_progress);
        if (videoView == null || progressBar == null) {
            // The video view is tested first, so if both are missing the message names
            // video_screen_video.
            int missing = videoView == null ? R.id.video_screen_video : R.id.video_screen_progress;
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(missing));
        }
        // The root must be a ConstraintLayout or the cast throws ClassCastException.
        return new VideoScreenBinding((ConstraintLayout) root, videoView, progressBar);
    }
}
