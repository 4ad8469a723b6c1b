/*
 * Binds the main screen's LinearLayout root to four children found by id. Both inflate overloads
 * end in bind, which checks each lookup in turn, throws NullPointerException for the first id not
 * found, and casts the root last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the main screen: the tab content area, its loading overlay, the nudge bar and the bottom tabs.
 */
public final class MainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final LinearLayout nudgeBarContainer;

    /**
     * Filled from R.id.custom_app_bar rather than an id matching the field's name, so renaming
     * that id in the layout means changing the lookup in bind.
     */
    @NonNull
    public final TabLayout tabLayout;

    public MainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout overlay, @NonNull FrameLayout contentLayout, @NonNull LinearLayout nudgeBarContainer, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.contentLayout = contentLayout;
        this.nudgeBarContainer = nudgeBarContainer;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies LayoutParams during inflation, but attachToRoot false keeps
        // the inflated root, not the parent, as the result.
        View root = inflater.inflate(R.layout.main, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // With more than one id absent, the earliest lookup in this sequence is the one reported.
        FrameLayout overlay = rootView.findViewById(R.id.overlay);
        if (overlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.overlay));
        }
        FrameLayout contentLayout = rootView.findViewById(R.id.content_layout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_layout));
        }
        LinearLayout nudgeBarContainer = rootView.findViewById(R.id.nudge_bar_container);
        if (nudgeBarContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nudge_bar_container));
        }
        TabLayout tabLayout = rootView.findViewById(R.id.custom_app_bar);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.custom_app_bar));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all four
        // children have been found.
        return new MainBinding((LinearLayout) rootView, overlay, contentLayout, nudgeBarContainer, tabLayout);
    }
}
