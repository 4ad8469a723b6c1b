/*
 * Binds the video_chat layout, whose FrameLayout root holds a background view, an avatar image, a
 * frame for the call, a frame for overlays and a progress bar. inflate inflates detached,
 * optionally adds the root to parent, and passes it to bind. bind looks up the five children in
 * order and throws NullPointerException naming the first missing id, so a binding built by bind
 * has no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.zenrivel.zenrivel.R;

import viewbinding.ViewBinding;

/** Video chat screen: the call, the coach's avatar, the messages overlay, and progress. */
public final class VideoChatBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final FrameLayout callView;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ProgressBar progress;

    public VideoChatBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull ImageView avatarImage, @NonNull FrameLayout callView, @NonNull FrameLayout overlayContainer, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.background = background;
        this.avatarImage = avatarImage;
        this.callView = callView;
        this.overlayContainer = overlayContainer;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's own root, which bind casts to
        // FrameLayout.
        View root = inflater.inflate(R.layout.video_chat, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the bound views. */
    @NonNull
    public static VideoChatBinding bind(@NonNull View rootView) {
        // findViewById searches the root and all its descendants. These ids are unprefixed, so a
        // descendant that reuses one of them and comes first in the tree is the one bound.
        View background = rootView.findViewById(R.id.background);
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.background));
        }
        ImageView avatarImage = rootView.findViewById(R.id.avatarImage);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarImage));
        }
        FrameLayout callView = rootView.findViewById(R.id.callView);
        if (callView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.callView));
        }
        FrameLayout overlayContainer = rootView.findViewById(R.id.overlayContainer);
        if (overlayContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.overlayContainer));
        }
        ProgressBar progress = rootView.findViewById(R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
        }
        // The cast requires a FrameLayout root; any other root throws ClassCastException.
        return new VideoChatBinding((FrameLayout) rootView, background, avatarImage, callView, overlayContainer, progress);
    }
}
