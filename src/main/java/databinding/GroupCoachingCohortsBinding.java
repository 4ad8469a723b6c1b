/*
 * Keeps the cohort screen's toolbar holder, cohort list and register button together with its
 * ConstraintLayout root. inflate builds the layout, adds it to the parent when asked, and passes
 * the root to bind. bind checks each required child through nested null tests and throws if any is
 * absent. The toolbar entry is not the looked-up view itself but the value v_2.d returns for it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;
import com.google.common.reflect.v_2;

/**
 * Binds the cohort selection screen: its toolbar, the cohort list and the register button.
 */
public final class GroupCoachingCohortsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final v_2 toolbarHolder;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RoundedButton button;

    public GroupCoachingCohortsBinding(@NonNull ConstraintLayout rootView, @NonNull v_2 toolbarHolder,
            @NonNull RecyclerView recyclerView, @NonNull RoundedButton button) {
        this.rootView = rootView;
        this.toolbarHolder = toolbarHolder;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupCoachingCohortsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_coaching_cohorts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupCoachingCohortsBinding bind(@NonNull View rootView) {
        // Each nested block runs only when the previous lookup succeeded, and id is reassigned
        // before each search so it names the view currently being looked for.
        int id = R.id.cohorts_toolbar_holder;
        View toolbarView = rootView.findViewById(id);
        if (toolbarView != null) {
            // The stored field is the result of v_2.d applied to the found view, not the view
            // itself.
            v_2 toolbarHolder = v_2.d(toolbarView);
            id = R.id.cohorts_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.cohorts_register_button;
                RoundedButton button = rootView.findViewById(id);
                if (button != null) {
                    // Reached only when all three lookups returned views; the cast needs the
                    // layout's root to be a ConstraintLayout.
                    return new GroupCoachingCohortsBinding((ConstraintLayout) rootView, toolbarHolder, recyclerView, button);
                }
            }
        }
        // Any failed test drops out of the nesting to here; for example, a missing register button
        // leaves id at cohorts_register_button, which the message names.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
