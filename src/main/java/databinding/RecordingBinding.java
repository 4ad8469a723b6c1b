/*
 * Wraps the recording layout, a ConstraintLayout, and binds nine views: the audio, text and video
 * mode buttons, a capture timer, a close button, a content view, a ViewPager2, a progress bar and
 * a send button. All lookups happen in the private constructor, so inflate and bind reach the same
 * fields through bind. The one-argument inflate creates a tree with no parent and leaves it
 * detached for the caller to place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the recording screen: its mode buttons, timer, pager and send and close buttons.
 */
public final class RecordingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button audioButton;

    @NonNull
    public final Button textButton;

    @NonNull
    public final Button videoButton;

    @NonNull
    public final TextView captureTimer;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final View content;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button sendButton;

    private RecordingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.audioButton = rootView.findViewById(R.id.audioButton);
        this.textButton = rootView.findViewById(R.id.textButton);
        this.videoButton = rootView.findViewById(R.id.videoButton);
        this.captureTimer = rootView.findViewById(R.id.captureTimer);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        // content is typed as a plain View, so any view class under that id can be bound here
        // without a cast failing.
        this.content = rootView.findViewById(R.id.content);
        this.pager = rootView.findViewById(R.id.pager);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.sendButton = rootView.findViewById(R.id.sendButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from it. The root is added only when attachToParent is true.
        View root = inflater.inflate(R.layout.recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordingBinding bind(@NonNull View rootView) {
        return new RecordingBinding((ConstraintLayout) rootView);
    }
}
