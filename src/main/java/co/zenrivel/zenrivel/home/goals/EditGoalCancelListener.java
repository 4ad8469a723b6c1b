/*
 * When the dialog it listens to is cancelled, forwards to the bottom sheet's cancelCreate,
 * whichever dialog instance is passed in.
 */
package co.zenrivel.zenrivel.home.goals;

import android.content.DialogInterface;

public final class EditGoalCancelListener implements DialogInterface.OnCancelListener {
    public final EditGoalBottomSheet sheet;

    public EditGoalCancelListener(EditGoalBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        sheet.cancelCreate();
    }
}
