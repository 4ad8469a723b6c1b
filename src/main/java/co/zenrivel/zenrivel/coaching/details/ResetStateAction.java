/*
 * A zero-argument callback on a CoachingDetailsViewModel. Kind 0 sets CoachingDetailsErrorState on
 * getUiEvents(), and any other kind reloads through loadData.
 */
package co.zenrivel.zenrivel.coaching.details;

import app.functions2.Function0;

import kotlin.Unit;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final CoachingDetailsViewModel presenter;

    public ResetStateAction(CoachingDetailsViewModel viewModel, int kind) {
        this.kind = kind;
        this.presenter = viewModel;
    }

    /**
     * Always returns Unit.INSTANCE; the result lies only in the effect on the view model.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.presenter.getUiEvents().setValue(CoachingDetailsErrorState.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.presenter.loadData();
                return Unit.INSTANCE;
        }
    }
}
