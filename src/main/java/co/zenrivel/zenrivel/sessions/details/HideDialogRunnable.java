/*
 * A VoidAction that works on a SessionDetailsViewModel. On run it either sets the view model's
 * loading value to false or posts ClearEffect to its role state, as chosen by the mode given at
 * construction.
 */
package co.zenrivel.zenrivel.sessions.details;

import actions.VoidAction;

public final class HideDialogRunnable implements VoidAction {
    public final int mode;
    public final SessionDetailsViewModel viewModel;

    public HideDialogRunnable(SessionDetailsViewModel sessionDetailsViewModel, int mode) {
        this.mode = mode;
        this.viewModel = sessionDetailsViewModel;
    }

    @Override
    public final void run() {
        // Modes 0, 1 and 2 do the same thing. Every other value, such as 3 or -1, falls through to
        // posting ClearEffect.
        switch (this.mode) {
            case 0:
                this.viewModel.loading.setValue(Boolean.FALSE);
                return;
            case 1:
                this.viewModel.loading.setValue(Boolean.FALSE);
                return;
            case 2:
                this.viewModel.loading.setValue(Boolean.FALSE);
                return;
            default:
                this.viewModel.getRoleState().setValue(ClearEffect.INSTANCE);
                return;
        }
    }
}
