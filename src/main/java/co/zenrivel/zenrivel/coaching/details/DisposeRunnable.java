/*
 * An action on a SwitchingDataRepository, chosen by kind. Kind 0 tears down the repository's
 * subscriptions, and any other kind calls resubscribe.
 */
package co.zenrivel.zenrivel.coaching.details;

import actions.VoidAction;

public final class DisposeRunnable implements VoidAction {
    public final int kind;
    public final SwitchingDataRepository presenter;

    public DisposeRunnable(SwitchingDataRepository repository, int kind) {
        this.kind = kind;
        this.presenter = repository;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SwitchingDataRepository repository = this.presenter;
                repository.clearObserver.dispose();
                io.reactivex.rxjava3.disposables.Disposable dataDisposable = repository.dataDisposable;
                if (dataDisposable != null) {
                    // The field is cleared before dispose. The repository then no longer points at
                    // the finished subscription, and a later kind-0 run skips it instead of
                    // disposing it again.
                    repository.dataDisposable = null;
                    dataDisposable.dispose();
                }
                // Handled like dataDisposable; if it is null, the run simply ends.
                io.reactivex.rxjava3.disposables.Disposable stateDisposable = repository.stateDisposable;
                if (stateDisposable != null) {
                    repository.stateDisposable = null;
                    stateDisposable.dispose();
                    return;
                }
                return;
            default:
                this.presenter.resubscribe();
                return;
        }
    }
}
