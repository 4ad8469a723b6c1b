package co.zenrivel.zenrivel.settings.subscription;

import android.view.View;

import callbacks.Callback;

/**
 * Click handler for the pause/cancel sheet; kind 0 pauses and any other kind cancels.
 */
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
            // A missing callback is skipped, but the sheet is still dismissed afterwards.
            case 0: {
                Callback pauseCallback = sheet.onPauseSelected;
                if (pauseCallback != null) {
                    pauseCallback.invoke();
                }
                sheet.dismiss();
                return;
            }
            default: {
                Callback cancelCallback = sheet.onCancelSelected;
                if (cancelCallback != null) {
                    cancelCallback.invoke();
                }
                sheet.dismiss();
                return;
            }
        }
    }
}
