/*
 * Zero-argument callback that calls one AiCoachingViewModel operation chosen by kind, then returns
 * Unit: 0 calls refresh, 1 calls dismissError, 2 calls retry, and 4 or any other value calls
 * reconnect.
 */
package co.zenrivel.zenrivel.coaching.ai;

import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel;

import app.functions2.Function0;

import kotlin.Unit;

public final class AiCoachingViewModelAction implements Function0 {
    public final AiCoachingViewModel viewModel;
    public final int kind;

    public AiCoachingViewModelAction(AiCoachingViewModel aiCoachingViewModel, int kind) {
        this.kind = kind;
        this.viewModel = aiCoachingViewModel;
    }


    @Override
    public Object invoke() {

        switch (this.kind) {
            // Kind 3 has no case of its own, so it lands here and reconnects, as do 4 and negative
            // values.
            default: {
                this.viewModel.reconnect();
                return Unit.INSTANCE;
            }
            case 4: {
                this.viewModel.reconnect();
                return Unit.INSTANCE;
            }
            case 2: {
                this.viewModel.retry();
                return Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.dismissError();
                return Unit.INSTANCE;
            }
            case 0: {
                this.viewModel.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
