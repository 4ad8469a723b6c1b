/*
 * Runs one of two operations on a goal held together with its completed-items view model: kind 0
 * starts the request that marks the goal in progress, and any other kind deletes the goal. It
 * serves wherever a no-argument Action0 callback is needed.
 */
package co.zenrivel.zenrivel.home.goals;

import functions.Action0;

import co.zenrivel.zenrivel.models.Goal;
import co.zenrivel.zenrivel.utils.AppExtensions;

import kotlin.Unit;

import scope.ViewModelCoroutineScope;

public final class MarkGoalInProgressAction implements Action0 {
    public final GoalsActionsCompletedViewModel viewModel;
    public final Goal goal;
    public final int kind;

    public MarkGoalInProgressAction(GoalsActionsCompletedViewModel viewModel, Goal goal, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.goal = goal;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // launches the request again, with this action as its retry
                GoalsActionsCompletedViewModel vmSlotA = this.viewModel;
                ViewModelCoroutineScope scopeA = androidx.lifecycle.D_2.i(vmSlotA);
                Goal goalA = this.goal;
                // A new kind-0 instance for the same view model and goal is the retry, so retrying
                // repeats this exact request, and each retry builds its own retry in turn.
                MarkGoalInProgressAction retryA = new MarkGoalInProgressAction(vmSlotA, goalA, 0);
                GoalsActionsCompletedViewModel$markGoalInProgress$2 blockA =
                        new GoalsActionsCompletedViewModel$markGoalInProgress$2(vmSlotA, goalA, null);
                // The request is labelled MarkGoalInProgress and is given the view model, its
                // requestState, the retry and the markGoalInProgress block as the work to run.
                AppExtensions.launchRequest(scopeA, "MarkGoalInProgress", null, null, retryA, vmSlotA,
                        vmSlotA.requestState, null, blockA, 70);
                break;
            default:
                GoalsActionsCompletedViewModel vmSlotB = this.viewModel;
                Goal goalB = this.goal;
                // Any kind other than 0 lands here, including negative values.
                vmSlotB.deleteGoal(goalB);
                break;
        }
        return Unit.INSTANCE;
    }
}
