/*
 * Click handler for the pause confirmation dialog. Kind 0 runs the dialog's confirm listener and
 * any other value runs its cancel listener, skipping an unset one, and both paths then dismiss the
 * dialog.
 */
package co.zenrivel.zenrivel.settings.subscription;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PauseConfirmationClickListener implements View.OnClickListener {
    public final PauseSubscriptionConfirmationDialog dialog;
    public final int kind;

    public PauseConfirmationClickListener(PauseSubscriptionConfirmationDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The listener is read at click time, so one set after this handler is attached
                // still runs.
                Function0<Unit> confirmCallback = dialog.getOnConfirmListener();
                if (confirmCallback != null) {
                    confirmCallback.invoke();
                }
                // Dismissal follows the callback, so the dialog is still showing while the
                // callback runs.
                dialog.dismiss();
                return;
            }
            default: {
                Function0<Unit> cancelCallback = dialog.getOnCancelListener();
                if (cancelCallback != null) {
                    cancelCallback.invoke();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
