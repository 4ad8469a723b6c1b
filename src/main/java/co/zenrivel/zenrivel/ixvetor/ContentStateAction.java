/*
 * Sets the view model's UI state when invoked and returns Unit. caseIndex 0 gives the loading
 * state and any other value the empty state. The state is replaced outright, whatever it held
 * before.
 */
package co.zenrivel.zenrivel.ixvetor;

import functions.Invokable;

import kotlin.Unit;

public final class ContentStateAction implements Invokable {

    public final int caseIndex;

    public final IxveTorViewModelV2 viewModel;

    public ContentStateAction(IxveTorViewModelV2 ixveTorViewModel3, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = ixveTorViewModel3;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;

        IxveTorViewModelV2 viewModel = this.viewModel;
        switch (caseIndex) {
            case 0:
                viewModel.getUiState().setValue(ContentLoadingState.INSTANCE);
                return Unit.INSTANCE;
            default:
                viewModel.getUiState().setValue(ContentEmptyState.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
