/*
 * Writes false to the view model's loading flag on every run, whatever it held; the holder is
 * fetched through isLoading() each time.
 */
package co.zenrivel.zenrivel.ixvetor;

import actions.VoidAction;

public final class LoadingResetRunnable implements VoidAction {

    public final IxveTorViewModel2 viewModel;

    public LoadingResetRunnable(IxveTorViewModel2 ixveTorViewModel2) {
        this.viewModel = ixveTorViewModel2;
    }

    @Override
    public final void run() {
        this.viewModel.isLoading().setValue(Boolean.FALSE);
    }
}
