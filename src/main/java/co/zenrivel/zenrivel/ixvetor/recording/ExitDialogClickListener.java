/*
 * Handles a click for an ExitVideoRecordingConfirmationDialog, either confirming the exit through
 * the dialog's listener or only closing the dialog.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
    // 0 runs the confirm listener before dismissing; any other value only dismisses
    public final int type;
    public final ExitVideoRecordingConfirmationDialog dialog;

    public ExitDialogClickListener(ExitVideoRecordingConfirmationDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    ExitConfirmAction listener = dialog.listener;
                    // With no listener set, the confirm path only dismisses; the listener runs
                    // before dismiss, so it runs while the dialog is still open.
                    if (listener != null) {
                        listener.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
            default:
                dialog.dismiss();
                return;
        }
    }
}
