/*
 * Dialog cancel listener that calls cancelCreation on the bottom sheet it was built with whenever
 * the dialog is cancelled.
 */
package co.zenrivel.zenrivel.home.goalactions;

import android.content.DialogInterface;

public final class EditGoalActionCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Held for the listener's whole life, so every cancel reaches this same sheet.
     */
    public final EditGoalActionBottomSheet sheet;

    public EditGoalActionCancelListener(EditGoalActionBottomSheet editGoalActionBottomSheet) {
        this.sheet = editGoalActionBottomSheet;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.sheet.cancelCreation();
    }
}
