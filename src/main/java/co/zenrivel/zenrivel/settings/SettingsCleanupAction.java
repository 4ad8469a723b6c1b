/*
 * Settings-fragment callback with two paths. The teardown path reads the current upload state from
 * the view model's subject and publishes an empty state. It then disposes the running upload and
 * signals completion, in that order. The navigation path finds the fragment's nav controller and
 * moves up one destination.
 */
package co.zenrivel.zenrivel.settings;

import co.zenrivel.zenrivel.managers.UploadState;
import androidx.navigation.fragment.NavHostFragment;
import app.functions2.Function0;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.subjects.c_2;
import kotlin.Unit;
import app.ui.sort.FileUploadRequest;

/**
 * Index 0 tears down any pending avatar upload. Any other index navigates up from the fragment.
 */
public final class SettingsCleanupAction implements Function0 {
    // Selects which action invoke() runs.
    public final int index;
    public final SettingsFragment fragment;

    public SettingsCleanupAction(SettingsFragment settingsFragment, int i) {
        this.index = i;
        this.fragment = settingsFragment;
    }

    @Override // app.functions2.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                FileUploadRequest pendingRequest;
                c_2 stateSubject = (c_2) ((SettingsViewModel) this.fragment.getModel()).avatarUpload.uploadStateSubject;
                // A null state is handled below in the same way as a state with no pending
                // request.
                UploadState currentState = (UploadState) stateSubject.p();
                FileUploadRequest request = null;
                if (currentState != null) {
                    pendingRequest = currentState.fileUploadRequest;
                } else {
                    pendingRequest = null;
                }
                // After this step request equals pendingRequest; both are null when there is no
                // state or the state has no request.
                if (pendingRequest != null) {
                    request = pendingRequest;
                }
                // The empty state is emitted even when nothing was pending, so every teardown call
                // resets the upload state.
                stateSubject.onNext(new UploadState(null));
                if (request != null) {
                    // Each handle is null-checked on its own, so a missing disposable does not
                    // stop completion from being signalled.
                    Disposable disposable = (CallbackCompletableObserver) request.uploadDisposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
                if (request != null) {
                    // Completion is signalled only after the upload handle has been disposed.
                    c_2 completion = (c_2) request.uploadCompletion;
                    if (completion != null) {
                        completion.onComplete();
                    }
                }
                return Unit.INSTANCE;
            default:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
