/*
 * Holds the views of the goal actions screen as public final fields: toolbar, constraint Groups,
 * add button, progress bar, content frame and list. The one-argument inflate forwards to the
 * three-argument one with no parent. That one inflates detached, adds the view to the parent on
 * request and calls bind. bind looks the children up one by one inside a labelled block and either
 * returns a complete binding or throws a NullPointerException naming the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

/** Binding of layout fragment_goal_actions. */
public final class FragmentGoalActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BuToolbar toolbar;
    @NonNull
    public final Group goalActionsToolbarGroup;
    @NonNull
    public final Group goalActionsHeaderGroup;
    @NonNull
    public final TextView goalActionsGoalsSeeAll;
    @NonNull
    public final Group seeAllGroup;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final Group loadingGroup;
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentGoalActionsBinding(@NonNull ConstraintLayout rootView, @NonNull BuToolbar toolbar, @NonNull Group goalActionsToolbarGroup, @NonNull Group goalActionsHeaderGroup, @NonNull TextView goalActionsGoalsSeeAll, @NonNull Group seeAllGroup, @NonNull ImageView addButton, @NonNull Group loadingGroup, @NonNull Group emptyGroup, @NonNull ProgressBar progressBar, @NonNull FrameLayout content, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.goalActionsToolbarGroup = goalActionsToolbarGroup;
        this.goalActionsHeaderGroup = goalActionsHeaderGroup;
        this.goalActionsGoalsSeeAll = goalActionsGoalsSeeAll;
        this.seeAllGroup = seeAllGroup;
        this.addButton = addButton;
        this.loadingGroup = loadingGroup;
        this.emptyGroup = emptyGroup;
        this.progressBar = progressBar;
        this.content = content;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoalActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoalActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so inflating never adds the view. The
        // parent is used only for layout params.
        View root = inflater.inflate(R.layout.fragment_goal_actions, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoalActionsBinding bind(@NonNull View rootView) {
        // The 0 is never reported: the block's first statement overwrites id, and every break
        // happens after id is set to the ID just searched.
        int id = 0;
        // Each lookup sets id first and breaks out on null, so control falls to the throw below
        // with id holding the ID that failed. For example, if goal_actions_add_button is absent,
        // the five lookups before it succeed and the message names goal_actions_add_button.
        missing: {
            id = R.id.goal_actions_toolbar;
            // The assignment casts to the declared type. A view found under the ID but of another
            // class throws ClassCastException here instead of breaking out.
            BuToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.goal_actions_goal_actions_toolbar_group;
            Group goalActionsToolbarGroup = rootView.findViewById(id);
            if (goalActionsToolbarGroup == null) {
                break missing;
            }
            id = R.id.goal_actions_goal_actions_header_group;
            Group goalActionsHeaderGroup = rootView.findViewById(id);
            if (goalActionsHeaderGroup == null) {
                break missing;
            }
            id = R.id.goal_actions_goal_actions_goals_see_all;
            TextView goalActionsGoalsSeeAll = rootView.findViewById(id);
            if (goalActionsGoalsSeeAll == null) {
                break missing;
            }
            id = R.id.goal_actions_see_all_group;
            Group seeAllGroup = rootView.findViewById(id);
            if (seeAllGroup == null) {
                break missing;
            }
            id = R.id.goal_actions_add_button;
            ImageView addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missing;
            }
            id = R.id.goal_actions_loading_group;
            Group loadingGroup = rootView.findViewById(id);
            if (loadingGroup == null) {
                break missing;
            }
            id = R.id.goal_actions_empty_group;
            Group emptyGroup = rootView.findViewById(id);
            if (emptyGroup == null) {
                break missing;
            }
            id = R.id.goal_actions_progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missing;
            }
            id = R.id.goal_actions_content;
            FrameLayout content = rootView.findViewById(id);
            if (content == null) {
                break missing;
            }
            id = R.id.goal_actions_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missing;
            }
            // The root is cast only after every child is found. So a missing child is reported
            // even when the root is not a ConstraintLayout, and a wrong root type throws
            // ClassCastException only here.
            return new FragmentGoalActionsBinding((ConstraintLayout) rootView, toolbar, goalActionsToolbarGroup, goalActionsHeaderGroup, goalActionsGoalsSeeAll, seeAllGroup, addButton, loadingGroup, emptyGroup, progressBar, content, recyclerView);
        }
        // Reached only through a break. getResourceName turns the int in id into the resource's
        // full name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
