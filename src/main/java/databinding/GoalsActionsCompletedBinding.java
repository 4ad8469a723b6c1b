/*
 * Holds typed references to the completed goals and actions screen: a toolbar, a progress bar and
 * a list, under a ConstraintLayout root. Both inflate overloads create the layout and route its
 * root to bind. bind looks up the three required children in a fixed order and builds the binding
 * only if all are found. Each lookup records its ID before searching, so a missing child produces
 * an exception naming the first absent resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

/** Binding of layout goals_actions_completed. */
public final class GoalsActionsCompletedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BuToolbar toolbar;
    @NonNull
    public final ProgressBar goalsActionsCompletedProgress;
    @NonNull
    public final RecyclerView recyclerView;

    public GoalsActionsCompletedBinding(@NonNull ConstraintLayout rootView, @NonNull BuToolbar toolbar, @NonNull ProgressBar goalsActionsCompletedProgress, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.goalsActionsCompletedProgress = goalsActionsCompletedProgress;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GoalsActionsCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root gets no layout params from a container
        // and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoalsActionsCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goals_actions_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoalsActionsCompletedBinding bind(@NonNull View rootView) {
        // id always holds the resource ID of the lookup in progress, so the throw after the block
        // can name whichever view was absent.
        int id = 0;
        // A break leaves this labelled block, skips the constructor and falls through to the
        // throw; only the return inside it ends the method normally.
        missing: {
            id = R.id.goals_completed_toolbar;
            BuToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.goals_completed_goals_actions_completed_progress;
            ProgressBar goalsActionsCompletedProgress = rootView.findViewById(id);
            if (goalsActionsCompletedProgress == null) {
                break missing;
            }
            id = R.id.goals_completed_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missing;
            }
            return new GoalsActionsCompletedBinding((ConstraintLayout) rootView, toolbar, goalsActionsCompletedProgress, recyclerView);
        }
        // Example: if the toolbar and progress bar are found but the list is not, id is still
        // goals_completed_recycler_view, and that resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
