/*
 * Deferred action on a MainNavGraphViewModel chosen by kind: kind 0 sets the pending navigation
 * flag to false, and any other kind posts the LaunchMainScreen singleton to the bottom navigation
 * events; both return Unit.INSTANCE.
 */
package co.zenrivel.zenrivel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelResetAction implements Function0 {
    public final int kind;
    public final MainNavGraphViewModel viewModel;

    public ViewModelResetAction(MainNavGraphViewModel mainNavGraphViewModel, int i) {
        this.kind = i;
        this.viewModel = mainNavGraphViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.getPendingNavigation().setValue(false);
                return Unit.INSTANCE;
            default:
                this.viewModel.getBottomNavEvents().setValue(LaunchMainScreen.instance);
                return Unit.INSTANCE;
        }
    }
}
