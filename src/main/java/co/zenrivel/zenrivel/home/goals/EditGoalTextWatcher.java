/*
 * Reports each finished text edit to the edit-goal sheet's model so it can update its character
 * count. The before-change and during-change callbacks do nothing.
 */
package co.zenrivel.zenrivel.home.goals;

import android.text.Editable;
import android.text.TextWatcher;

public final class EditGoalTextWatcher implements TextWatcher {
    public final EditGoalBottomSheet sheet;

    public EditGoalTextWatcher(EditGoalBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable is passed on to the model as null rather than converted to a string.
        sheet.getModel().updateCharacterCount(s != null ? s.toString() : null);
    }
}
