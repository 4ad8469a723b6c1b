/*
 * Function0 callback on a CoachingTypeViewModel whose action depends on variant, and which always
 * returns Unit.
 */
package co.zenrivel.zenrivel.coaching.plan;

import app.functions2.Function0;

import kotlin.Unit;

public final class PlanResetAction implements Function0 {
    public final CoachingTypeViewModel viewModel;
    public final int variant;

    public PlanResetAction(CoachingTypeViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 only resets the session options to SessionOptionsState.INITIAL.
            case 0: {
                this.viewModel.sessionOptionsList.setValue(SessionOptionsState.INITIAL);
                return Unit.INSTANCE;
            }
            // Every other variant reloads the data through loadData.
            default: {
                this.viewModel.loadData();
                return Unit.INSTANCE;
            }
        }
    }
}
