/*
 * Gives typed access to the LinearLayout root of edit_goal_action and its nine children. inflate
 * builds the tree and hands it to bind. bind finds every child in field order and throws at the
 * first one absent, and the returned object keeps these references fixed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import co.zenrivel.zenrivel.views.widgets.BetterEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

/** Binding of layout edit_goal_action. */
public final class EditGoalActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView actionBarCloseIcon;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed BetterEditText, so the view under this id must be that class or a subclass for bind to
     * succeed.
     */
    @NonNull
    public final BetterEditText actionNameText;
    @NonNull
    public final TextView characterCount;
    @NonNull
    public final BetterEditText descriptionText;
    @NonNull
    public final TextView descriptionErrorText;
    @NonNull
    public final TextView changeIconText;
    /**
     * Declared as TextView, so any TextView subclass with this id, a Button included, satisfies
     * bind.
     */
    @NonNull
    public final TextView completeByButton;
    /**
     * Typed RoundedButton, so a view of another class under this id fails the cast in bind.
     */
    @NonNull
    public final RoundedButton saveButton;

    /**
     * Stores the references unchanged. It searches nothing and checks no argument, so bind is what
     * ensures all ten are present.
     */
    public EditGoalActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionBarCloseIcon, @NonNull TextView tvTitle, @NonNull BetterEditText actionNameText, @NonNull TextView characterCount, @NonNull BetterEditText descriptionText, @NonNull TextView descriptionErrorText, @NonNull TextView changeIconText, @NonNull TextView completeByButton, @NonNull RoundedButton saveButton) {
        this.rootView = rootView;
        this.actionBarCloseIcon = actionBarCloseIcon;
        this.tvTitle = tvTitle;
        this.actionNameText = actionNameText;
        this.characterCount = characterCount;
        this.descriptionText = descriptionText;
        this.descriptionErrorText = descriptionErrorText;
        this.changeIconText = changeIconText;
        this.completeByButton = completeByButton;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root in a
     * hierarchy.
     */
    @NonNull
    public static EditGoalActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditGoalActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this returns the new root. A non-null parent only supplies
        // layout params here.
        View root = inflater.inflate(R.layout.edit_goal_action, parent, false);
        // Manual attach after inflation, done only when requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditGoalActionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the throw below names the one that failed.
        int id = 0;
        // Lookups run in declaration order. If both input fields are absent, the break comes at
        // edit_goal_action_action_name_text and that id is reported.
        missing: {
            id = R.id.edit_goal_action_action_bar_close_icon;
            ImageView actionBarCloseIcon = rootView.findViewById(id);
            if (actionBarCloseIcon == null) {
                break missing;
            }
            id = R.id.edit_goal_action_tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missing;
            }
            id = R.id.edit_goal_action_action_name_text;
            BetterEditText actionNameText = rootView.findViewById(id);
            if (actionNameText == null) {
                break missing;
            }
            id = R.id.edit_goal_action_character_count;
            TextView characterCount = rootView.findViewById(id);
            if (characterCount == null) {
                break missing;
            }
            id = R.id.edit_goal_action_description_text;
            BetterEditText descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missing;
            }
            id = R.id.edit_goal_action_description_error_text;
            TextView descriptionErrorText = rootView.findViewById(id);
            if (descriptionErrorText == null) {
                break missing;
            }
            id = R.id.edit_goal_action_change_icon_text;
            TextView changeIconText = rootView.findViewById(id);
            if (changeIconText == null) {
                break missing;
            }
            id = R.id.edit_goal_action_complete_by_button;
            TextView completeByButton = rootView.findViewById(id);
            if (completeByButton == null) {
                break missing;
            }
            id = R.id.edit_goal_action_save_button;
            RoundedButton saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missing;
            }
            // Reached only when all nine lookups found a view. The root cast comes last, so a
            // wrong root type throws ClassCastException after them.
            return new EditGoalActionBinding((LinearLayout) rootView, actionBarCloseIcon, tvTitle, actionNameText, characterCount, descriptionText, descriptionErrorText, changeIconText, completeByButton, saveButton);
        }
        // Only a break gets here, with id set to the failed lookup.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
