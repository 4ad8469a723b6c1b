/*
 * Wraps the inflated video chat preview layout and holds direct references to its toolbar, two
 * toggle buttons, option switch and primary button. inflate creates the layout, adds it to the
 * given parent only when asked, and hands the root to bind. bind casts the root to LinearLayout
 * and passes it to the private constructor, which searches for each child once so callers reuse
 * the fields instead of walking the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;
import viewbinding.ViewBinding;

/**
 * Binding for the video chat waiting room: its toolbar, audio and video toggles, recording switch
 * and join button.
 */
public final class FragmentVideoChatFeedPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BuToolbar toolbar;

    @NonNull
    public final ToggleButton firstToggle;

    @NonNull
    public final ToggleButton secondToggle;

    @NonNull
    public final CompoundButton optionSwitch;

    @NonNull
    public final Button primaryButton;

    /**
     * Every child is looked up inside rootView by its layout ID, and the results are stored in
     * final fields, so each field keeps the view found at construction time.
     */
    private FragmentVideoChatFeedPreviewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.firstToggle = rootView.findViewById(R.id.firstToggle);
        this.secondToggle = rootView.findViewById(R.id.secondToggle);
        this.optionSwitch = rootView.findViewById(R.id.optionSwitch);
        this.primaryButton = rootView.findViewById(R.id.primaryButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoChatFeedPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a given parent still supplies layout params
        // for the root, and the optional add happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_video_chat_feed_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoChatFeedPreviewBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout; any other view type throws
        // ClassCastException here.
        return new FragmentVideoChatFeedPreviewBinding((LinearLayout) rootView);
    }
}
