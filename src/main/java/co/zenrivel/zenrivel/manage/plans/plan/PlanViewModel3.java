/*
 * Plan screen view model that keeps a plan id, a repository looked up at construction, and a
 * single-shot event stream. Its only action passes the plan id to the repository when the dialog
 * is cancelled.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import app.lifecycle.SingleLiveEvent;

import co.zenrivel.zenrivel.repositories.ManageRepository;
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel;
import co.zenrivel.zenrivel.utils.ServiceLocator2;

public final class PlanViewModel3 extends BooleanViewModel {
    public final ManageRepository repository;
    public final long planId;
    public final SingleLiveEvent stateSubject;

    public PlanViewModel3(long planId) {
        // The repository comes from the shared service locator during construction, so
        // ServiceLocator2 must be ready before this view model is created.
        repository = ServiceLocator2.getService().getManageRepository();
        this.planId = planId;
        this.stateSubject = new SingleLiveEvent();
    }

    /** Closing the celebration counts as having seen it. */
    public final void onDialogCancel() {
        repository.markPlanCompletionSeen(planId);
    }
}
