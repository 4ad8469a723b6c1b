/*
 * A zero-argument callback on a CoachingDetailsViewModel, chosen by kind. Kind 1 posts
 * DismissAction to navigationEvents, and kind 0 or any other value reloads through loadData.
 */
package co.zenrivel.zenrivel.coaching.details;

import app.functions2.Function0;

import kotlin.Unit;

public final class DetailsCallback implements Function0 {
    public final int kind;
    public final CoachingDetailsViewModel presenter;

    public DetailsCallback(CoachingDetailsViewModel viewModel, int kind) {
        this.kind = kind;
        this.presenter = viewModel;
    }

    /**
     * Always returns Unit.INSTANCE; the work is done by the effect on the view model.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.presenter.loadData();
                return Unit.INSTANCE;
            case 1:
                this.presenter.navigationEvents.setValue(DismissAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.presenter.loadData();
                return Unit.INSTANCE;
        }
    }
}
