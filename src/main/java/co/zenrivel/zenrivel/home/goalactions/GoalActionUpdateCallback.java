package co.zenrivel.zenrivel.home.goalactions;

import androidx.lifecycle.LifecycleComponent;
import androidx.lifecycle.ViewModelKt;

import co.zenrivel.zenrivel.models.GoalAction;
import co.zenrivel.zenrivel.utils.AppExtensions;

import functions.Invokable;

import kotlin.Unit;

/**
 * The branch picks the action, and the owner must match that branch's cast. Branch 0 resubmits the
 * state update, 1 deletes through the view model, and any other value deletes through the
 * fragment's model.
 */
public final class GoalActionUpdateCallback implements Invokable {
    public final int branch;
    public final LifecycleComponent owner;
    public final GoalAction goalAction;

    public GoalActionUpdateCallback(LifecycleComponent owner, GoalAction goalAction, int i) {
        this.branch = i;
        this.owner = owner;
        this.goalAction = goalAction;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                GoalActionsViewModel goalActionsViewModel = (GoalActionsViewModel) this.owner;
                // Retries with a new callback for the same goal action on failure.
                AppExtensions.launchWithRetry(ViewModelKt.getViewModelScope(goalActionsViewModel), "GoalActionCompleted", null, null, new GoalActionUpdateCallback(goalActionsViewModel, this.goalAction, 0), goalActionsViewModel, goalActionsViewModel.errorLogger, null, new GoalActionsViewModel$updateGoalActionState$2(goalActionsViewModel, this.goalAction, null), 70);
                return Unit.INSTANCE;
            case 1:
                ((GoalActionsViewModel) this.owner).deleteGoalAction(this.goalAction);
                return Unit.INSTANCE;
            default:
                ((GoalActionsViewModel) ((GoalActionsFragment) this.owner).getModel()).deleteGoalAction(this.goalAction);
                return Unit.INSTANCE;
        }
    }
}
