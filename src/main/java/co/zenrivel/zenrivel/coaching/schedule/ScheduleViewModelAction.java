/*
 * Zero-argument function that runs one of several ScheduleListViewModel actions chosen by
 * actionId, and always returns Unit.INSTANCE.
 */
package co.zenrivel.zenrivel.coaching.schedule;

import app.functions2.Function0;

import kotlin.Unit;

public final class ScheduleViewModelAction implements Function0 {
    public final int actionId;
    public final ScheduleListViewModel viewModel;

    public ScheduleViewModelAction(ScheduleListViewModel scheduleListViewModel, int i) {
        this.actionId = i;
        this.viewModel = scheduleListViewModel;
    }

    @Override
    public final Object invoke() {
        // 0 refreshes, 1 forwards a schedule click to the controller, and 2 posts
        // EmptyScheduleItem to the refresh events; any other id, such as 7, falls to default and
        // refreshes just like 0.
        switch (this.actionId) {
            case 0:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.sessionScheduleController.onScheduleClicked();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.getRefreshEvents().setValue(EmptyScheduleItem.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.refresh();
                return Unit.INSTANCE;
        }
    }
}
