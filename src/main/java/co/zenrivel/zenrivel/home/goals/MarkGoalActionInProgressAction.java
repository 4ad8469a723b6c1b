/*
 * Runs one of two operations on a goal action held together with its completed-items view model:
 * kind 0 starts the request that marks the action in progress, and any other kind deletes it. It
 * serves wherever a no-argument Action0 callback is needed.
 */
package co.zenrivel.zenrivel.home.goals;

import functions.Action0;

import co.zenrivel.zenrivel.models.GoalAction;
import co.zenrivel.zenrivel.utils.AppExtensions;

import kotlin.Unit;

import scope.ViewModelCoroutineScope;

public final class MarkGoalActionInProgressAction implements Action0 {
    public final GoalsActionsCompletedViewModel viewModel;
    public final GoalAction action;
    public final int kind;

    public MarkGoalActionInProgressAction(GoalsActionsCompletedViewModel viewModel, GoalAction action, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // launches the request again, with this action as its retry
                GoalsActionsCompletedViewModel vmSlotA = this.viewModel;
                ViewModelCoroutineScope scopeA = androidx.lifecycle.D_2.i(vmSlotA);
                GoalAction actionA = this.action;
                // A fresh kind-0 instance for the same view model and action is passed as the
                // retry, so a retry repeats this exact request, and each retry builds its own
                // retry the same way.
                MarkGoalActionInProgressAction retryA = new MarkGoalActionInProgressAction(vmSlotA, actionA, 0);
                GoalsActionsCompletedViewModel$updateGoalActionState$2 blockA =
                        new GoalsActionsCompletedViewModel$updateGoalActionState$2(vmSlotA, actionA, null);
                // The request is labelled MarkGoalActionInProgress and is given the view model,
                // its requestState, the retry and the updateGoalActionState block as the work to
                // run.
                AppExtensions.launchRequest(scopeA, "MarkGoalActionInProgress", null, null, retryA, vmSlotA,
                        vmSlotA.requestState, null, blockA, 70);
                break;
            default:
                GoalsActionsCompletedViewModel vmSlotB = this.viewModel;
                GoalAction actionB = this.action;
                // Any kind other than 0 reaches this branch, including negative values.
                vmSlotB.deleteGoalAction(actionB);
                break;
        }
        return Unit.INSTANCE;
    }
}
