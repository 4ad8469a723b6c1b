/*
 * Text watcher for the goal-action edit sheet. After any edit it reads both the title and
 * description fields and passes them to the sheet's view model through updateFormState. The branch
 * code selects the behaviour, but every branch runs the same update. The before-change and
 * on-change hooks do nothing.
 */
package co.zenrivel.zenrivel.home.goalactions;

import android.text.Editable;
import android.text.TextWatcher;

import co.zenrivel.zenrivel.views.widgets.BetterEditText;

public final class GoalActionTextWatcher implements TextWatcher {
    /**
     * Selects which case runs in each callback; every current value leads to the same behaviour.
     */
    public final int branch;
    public final EditGoalActionBottomSheet sheet;
    public final  BetterEditText titleText;
    public final  BetterEditText descriptionText;

    public GoalActionTextWatcher(EditGoalActionBottomSheet editGoalActionBottomSheet, BetterEditText betterEditText, BetterEditText betterEditText2, int i) {
        this.branch = i;
        this.sheet = editGoalActionBottomSheet;
        this.titleText = betterEditText;
        this.descriptionText = betterEditText2;
    }

    private final void ignoreChangeA(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreChangeB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreChangeC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.branch) {
            case 0:
                // Both fields are read whichever one changed, so one watcher can sit on either
                // field and the model always receives the full form. If getText returns null,
                // String.valueOf produces the text "null" instead of throwing.
                this.sheet.getModel().updateFormState(String.valueOf(this.titleText.getText()), String.valueOf(this.descriptionText.getText()));
                return;
            default:
                this.sheet.getModel().updateFormState(String.valueOf(this.titleText.getText()), String.valueOf(this.descriptionText.getText()));
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The only case is a default that returns, so nothing happens before the text changes.
        switch (this.branch) {
            default:
                return;
        }
    }


    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The only case is a default that returns, so per-character changes are ignored; the model
        // is updated only in afterTextChanged.
        switch (this.branch) {
            default:
                return;
        }
    }
}
