/*
 * Callback on the details view model: kind 0 resets its error state to NO_ERROR, and every other
 * kind reloads the series.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details;

import app.functions2.Function0;

import kotlin.Unit;

public final class DetailsActionFunction implements Function0 {

    public final int kind;
    public final GroupCoachingDetailsViewModel viewModel;

    public DetailsActionFunction(GroupCoachingDetailsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }


    @Override
    public final Object invoke() {
        // Both branches return Unit because this Function0 callback must return an object.
        switch (kind) {
            case 0:
                viewModel.errorState.setValue(ErrorState.NO_ERROR);
                return Unit.INSTANCE;
            default:
                viewModel.loadSeries();
                return Unit.INSTANCE;
        }
    }
}
