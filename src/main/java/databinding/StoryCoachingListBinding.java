/*
 * Binds the story_coaching_list layout: a coordinator with an app bar holding a header image, a
 * guideline, a title and a toolbar with its background view, plus the episode list, an empty text
 * and a progress bar. inflate passes the result of LayoutInflater.inflate straight to bind. bind
 * looks up ten children by id and hands them to the constructor without checking them. The root is
 * kept as a plain View, so no cast constrains the layout's root type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import com.google.android.material.appbar.AppBarLayout;

import viewbinding.ViewBinding;

/**
 * Binds the story coaching list: a collapsing header image over the episode list, a toolbar whose
 * background fades in, an empty text and a progress bar. getRoot returns the root layout.
 */
public final class StoryCoachingListBinding implements ViewBinding {
    /**
     * Typed View, so bind accepts any root and performs no cast on it.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View toolbarBackground;
    @NonNull
    public final BuToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ProgressBar progressBar;

    public StoryCoachingListBinding(@NonNull View rootView, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView headerImage, @NonNull Guideline guidelineTop,
            @NonNull TextView titleText, @NonNull View toolbarBackground, @NonNull BuToolbar toolbar,
            @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.headerImage = headerImage;
        this.guidelineTop = guidelineTop;
        this.titleText = titleText;
        this.toolbarBackground = toolbarBackground;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryCoachingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent goes straight to LayoutInflater.inflate. When it is true, inflate returns
        // parent itself, so bind searches from parent and rootView holds parent rather than the
        // inflated layout. When it is false, rootView is the layout's own root.
        return bind(inflater.inflate(R.layout.story_coaching_list, parent, attachToParent));
    }

    @NonNull
    public static StoryCoachingListBinding bind(@NonNull View rootView) {
        // The lookups are not checked. An id absent from the tree leaves its field null despite
        // @NonNull, and the failure shows up only where a caller first uses that field. Each
        // findViewById result is typed by the constructor parameter it fills.
        return new StoryCoachingListBinding(rootView,
                rootView.findViewById(R.id.story_coaching_coordinator),
                rootView.findViewById(R.id.story_coaching_app_bar),
                rootView.findViewById(R.id.story_coaching_header_image),
                rootView.findViewById(R.id.story_coaching_guideline_top),
                rootView.findViewById(R.id.story_coaching_title),
                rootView.findViewById(R.id.story_coaching_toolbar_background),
                rootView.findViewById(R.id.story_coaching_toolbar),
                rootView.findViewById(R.id.story_coaching_list),
                rootView.findViewById(R.id.story_coaching_empty_text),
                rootView.findViewById(R.id.story_coaching_progress));
    }
}
