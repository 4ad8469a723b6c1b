/*
 * Gives typed, final references to the goal editing layout's views: an image, the text field, its
 * count and helper texts, and two button fields. inflate creates the layout and forwards it to
 * bind. bind searches each goal_edit_ ID in turn inside a labelled block and throws, naming the
 * first one absent, so every returned binding has all its views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

/** Binding of layout goal_edit. */
public final class GoalEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView progress;
    @NonNull
    public final EditText goalEditText;
    @NonNull
    public final TextView characterCountText;
    @NonNull
    public final TextView primaryButton;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final RoundedButton saveButton;

    public GoalEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView progress, @NonNull EditText goalEditText, @NonNull TextView characterCountText, @NonNull TextView primaryButton, @NonNull TextView helperText, @NonNull RoundedButton saveButton) {
        this.rootView = rootView;
        this.progress = progress;
        this.goalEditText = goalEditText;
        this.characterCountText = characterCountText;
        this.primaryButton = primaryButton;
        this.helperText = helperText;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GoalEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root is neither attached nor given
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. The root joins parent only through the addView below.
        View root = inflater.inflate(R.layout.goal_edit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, because parent is
            // dereferenced without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoalEditBinding bind(@NonNull View rootView) {
        int id = 0;
        // id always holds the ID of the lookup in progress. For example, if goal_edit_helper_text
        // is missing, the four earlier lookups pass, the break leaves the block, and the exception
        // names goal_edit_helper_text.
        missing: {
            id = R.id.goal_edit_progress;
            ImageView progress = rootView.findViewById(id);
            if (progress == null) {
                break missing;
            }
            id = R.id.goal_edit_goal_edit_text;
            // A view found under this ID that is not an EditText fails the implicit cast with
            // ClassCastException, not with the missing-view exception.
            EditText goalEditText = rootView.findViewById(id);
            if (goalEditText == null) {
                break missing;
            }
            id = R.id.goal_edit_character_count_text;
            TextView characterCountText = rootView.findViewById(id);
            if (characterCountText == null) {
                break missing;
            }
            id = R.id.goal_edit_primary_button;
            TextView primaryButton = rootView.findViewById(id);
            if (primaryButton == null) {
                break missing;
            }
            id = R.id.goal_edit_helper_text;
            TextView helperText = rootView.findViewById(id);
            if (helperText == null) {
                break missing;
            }
            id = R.id.goal_edit_save_button;
            RoundedButton saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missing;
            }
            // The LinearLayout cast runs last, after all six lookups. So a wrong root type shows
            // up as ClassCastException only when every child exists.
            return new GoalEditBinding((LinearLayout) rootView, progress, goalEditText, characterCountText, primaryButton, helperText, saveButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
