package co.zenrivel.zenrivel;

import actions.VoidAction;

/**
 * caseIndex 0 resets scheduleController and any other value resets launchingState. Both always
 * write FALSE, whatever the current value.
 */
public final class FlagResetRunnable implements VoidAction {

    public final int caseIndex;

    public final NavigationViewModel viewModel;

    public FlagResetRunnable(NavigationViewModel navigationViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = navigationViewModel;
    }

    @Override
    public final void run() {
        int caseIndex = this.caseIndex;
        NavigationViewModel navigationViewModel = this.viewModel;
        switch (caseIndex) {
            case 0:
                navigationViewModel.scheduleController.setValue(Boolean.FALSE);
                break;
            default:
                navigationViewModel.launchingState.setValue(Boolean.FALSE);
                break;
        }
    }
}
