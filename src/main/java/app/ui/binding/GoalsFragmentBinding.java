/*
 * Wraps the goals screen's views: an inner content layout, a count text, two image views, a text,
 * a progress bar and the goals list. The no-parent inflate delegates to the full inflate, which
 * creates the layout detached, optionally adds it to parent and calls bind. bind resolves each
 * goals_ ID in order inside a labelled block. A null result jumps to a single throw that names the
 * ID then held in id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/** Binding of layout goals_fragment. */
public final class GoalsFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final TextView goalsCount;
    @NonNull
    public final ImageView button;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView addGoalButton;
    @NonNull
    public final ProgressBar goalsProgress;
    @NonNull
    public final RecyclerView goalsRecyclerView;

    /**
     * rootView and contentView are both ConstraintLayouts. bind passes the cast root as the first
     * and the view found under goals_content_view as the second, so they are separate views unless
     * that ID belongs to the root itself.
     */
    public GoalsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentView, @NonNull TextView goalsCount, @NonNull ImageView button, @NonNull TextView textView, @NonNull ImageView addGoalButton, @NonNull ProgressBar goalsProgress, @NonNull RecyclerView goalsRecyclerView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.goalsCount = goalsCount;
        this.button = button;
        this.textView = textView;
        this.addGoalButton = addGoalButton;
        this.goalsProgress = goalsProgress;
        this.goalsRecyclerView = goalsRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GoalsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With parent null and attachToParent false, the root is left unattached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoalsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params here.
        View root = inflater.inflate(R.layout.goals_fragment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoalsFragmentBinding bind(@NonNull View rootView) {
        // Starts at 0 but is set before every lookup, so the thrown message always names the ID
        // whose findViewById returned null.
        int id = 0;
        missing: {
            id = R.id.goals_content_view;
            ConstraintLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missing;
            }
            id = R.id.goals_goals_count;
            TextView goalsCount = rootView.findViewById(id);
            if (goalsCount == null) {
                break missing;
            }
            id = R.id.goals_button;
            // A view under goals_button of a class other than ImageView fails the implicit cast
            // here with ClassCastException, not with the missing-view exception.
            ImageView button = rootView.findViewById(id);
            if (button == null) {
                break missing;
            }
            id = R.id.goals_text_view;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missing;
            }
            id = R.id.goals_add_goal_button;
            ImageView addGoalButton = rootView.findViewById(id);
            if (addGoalButton == null) {
                break missing;
            }
            id = R.id.goals_goals_progress;
            ProgressBar goalsProgress = rootView.findViewById(id);
            if (goalsProgress == null) {
                break missing;
            }
            id = R.id.goals_goals_recycler_view;
            RecyclerView goalsRecyclerView = rootView.findViewById(id);
            if (goalsRecyclerView == null) {
                break missing;
            }
            // Reached only when all seven lookups returned views. The root cast comes last.
            return new GoalsFragmentBinding((ConstraintLayout) rootView, contentView, goalsCount, button, textView, addGoalButton, goalsProgress, goalsRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
