/*
 * Click handler for the pause/cancel bottom sheet. Kind 0 runs the sheet's pause listener and
 * every other kind runs its cancel listener, each only when it is set, and then the sheet is
 * dismissed.
 */
package co.zenrivel.zenrivel.settings.subscription;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PauseCancelBottomSheetClickListener implements View.OnClickListener {
    public final PauseCancelBottomSheet sheet;
    public final int kind;

    public PauseCancelBottomSheetClickListener(PauseCancelBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The listener is fetched on each click, so one assigned after this handler was
                // attached still runs.
                Function0<Unit> pauseCallback = sheet.getPauseListener();
                if (pauseCallback != null) {
                    pauseCallback.invoke();
                }
                // Dismissal comes after the callback, so a callback that throws leaves the sheet
                // open.
                sheet.dismiss();
                return;
            }
            default: {
                Function0<Unit> cancelCallback = sheet.getCancelListener();
                if (cancelCallback != null) {
                    cancelCallback.invoke();
                }
                sheet.dismiss();
                return;
            }
        }
    }
}
