/*
 * Click handler for the register-last-coaching-circle dialog. Kind 0 runs the dialog's listener,
 * if one is set, and then dismisses the dialog. Every other kind only dismisses it.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    public final RegisterLastCoachingCircleDialog dialog;

    public DialogClickListener(RegisterLastCoachingCircleDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Function0<Unit> action = this.dialog.getListener();
                if (action != null) {
                    action.invoke();
                }
                // The dialog is dismissed whether or not a listener was set, so this button always
                // closes it.
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
        }


    }


}
