/*
 * A Function0 that dispatches on the mode fixed at construction. Modes 0, 2, 3 and 4 each call one
 * SessionDetailsViewModel method. Mode 1 runs the confirmed recurring cancel through runWithRetry.
 * Any other mode invokes the held object as a Function0. Every path returns Unit.INSTANCE.
 */
package co.zenrivel.zenrivel.sessions.details;

import app.functions2.Function0;
import kotlin.Unit;

public final class ViewModelCallback implements Function0 {
    public final int mode;
    public final Object viewModel;

    public ViewModelCallback(Object viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The held object is typed only by the cast in each branch. Pairing a mode with the wrong
        // object, such as mode 0 with a plain Function0, fails with ClassCastException at invoke
        // time.
        switch (this.mode) {
            case 0:
                ((SessionDetailsViewModel) this.viewModel).cancelAppointment();
                return Unit.INSTANCE;
            case 1: {
                SessionDetailsViewModel sessionDetailsViewModel = (SessionDetailsViewModel) this.viewModel;
                // Each run of mode 1 builds a new mode-2 SessionDetailsTask and a new mode-1
                // callback rather than reusing this instance. The error tag passed to runWithRetry
                // names this request.
                SessionDetailsTask task = new SessionDetailsTask(sessionDetailsViewModel, 2);
                // retries this same callback when the request fails
                sessionDetailsViewModel.runWithRetry("CancelRecurringAppointmentConfirmedError", new ViewModelCallback(sessionDetailsViewModel, 1), task);
                return Unit.INSTANCE;
            }
            case 2:
                ((SessionDetailsViewModel) this.viewModel).cancelAppointmentConfirmed();
                return Unit.INSTANCE;
            case 3:
                ((SessionDetailsViewModel) this.viewModel).retryConfirm();
                return Unit.INSTANCE;
            case 4:
                ((SessionDetailsViewModel) this.viewModel).cancelRetryConfirm();
                return Unit.INSTANCE;
            default:
                ((Function0) this.viewModel).invoke();
                return Unit.INSTANCE;
        }
    }
}
