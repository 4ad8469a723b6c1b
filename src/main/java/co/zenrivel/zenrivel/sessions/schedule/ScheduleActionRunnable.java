/*
 * Single Function0 type covering several ScheduleViewModel actions, with the action chosen by the
 * index given at construction. Index 0 posts GoalsListAdapter.instance as a navigation event,
 * index 1 reloads the schedule, and every other index sets loading11 to false.
 */
package co.zenrivel.zenrivel.sessions.schedule;

import app.functions2.Function0;
import kotlin.Unit;

public final class ScheduleActionRunnable implements Function0 {
    // Selects which action invoke() runs.
    public final int index;
    public final ScheduleViewModel viewModel;

    public ScheduleActionRunnable(ScheduleViewModel scheduleViewModel, int i) {
        this.index = i;
        this.viewModel = scheduleViewModel;
    }

    @Override // app.functions2.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.viewModel.navigationEvent.setValue(GoalsListAdapter.instance);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.loadSchedule();
                return Unit.INSTANCE;
            case 2:
                // Index 2 and the default branch do the same thing, so any index other than 0 or
                // 1, including a negative one, clears loading11.
                this.viewModel.loading11.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.viewModel.loading11.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
