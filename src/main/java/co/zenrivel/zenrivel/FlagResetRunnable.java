package co.zenrivel.zenrivel;

import actions.VoidAction;
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSessionButtonHandler;

/**
 * caseIndex 0 resets the schedule controller's blocking indicator and any other value resets
 * launchingState. Both always write the idle value, whatever the current value.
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
                navigationViewModel.sessionState.setValue(ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState.NOT_LOADING);
                break;
            default:
                navigationViewModel.launchingState.setValue(Boolean.FALSE);
                break;
        }
    }
}
