/*
 * Lets one of two recording view model operations be passed around as a no-argument function, with
 * type choosing which one runs; either way it returns Unit.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    // 0 posts RecordingReady; any other value calls handleAction()
    public final int type;
    public final IxveTorRecordingViewModel viewModel;

    public StateResetAction(IxveTorRecordingViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                this.viewModel.getNavigationEvent().setValue(RecordingReady.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.handleAction();
                return kotlin.Unit.INSTANCE;
        }
    }
}
