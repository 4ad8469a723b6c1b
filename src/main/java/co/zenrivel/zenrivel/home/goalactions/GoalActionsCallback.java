package co.zenrivel.zenrivel.home.goalactions;

import androidx.lifecycle.LifecycleComponent;
import androidx.lifecycle.ViewModelKt;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.utils.AppExtensions;
import co.zenrivel.zenrivel.utils.DisplayTextResId;

import functions.Invokable;

import kotlin.Unit;

/**
 * The branch picks the action. The owner must be the type that branch casts to, or invoke throws
 * ClassCastException.
 */
public final class GoalActionsCallback implements Invokable {
    public final int branch;
    public final LifecycleComponent owner;

    public GoalActionsCallback(LifecycleComponent owner, int i) {
        this.branch = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            // Branch 0 reloads the in-progress goal actions in the view model's scope.
            case 0:
                GoalActionsViewModel goalActionsViewModel = (GoalActionsViewModel) this.owner;
                // Retries with a new callback of the same kind on failure.
                AppExtensions.launchWithRetry(ViewModelKt.getViewModelScope(goalActionsViewModel), "LoadGoalActionsInProgress", null, null, new GoalActionsCallback(goalActionsViewModel, 0), goalActionsViewModel, goalActionsViewModel.errorLogger, null, new GoalActionsViewModel$loadGoalActionsInProgress$2(goalActionsViewModel, null), 70);
                return Unit.INSTANCE;
            case 1:
                // Branch 1 expects the bottom sheet as owner. It clears the complete-by date and
                // restores the default prompt text.
                EditGoalActionViewModel editGoalActionViewModel = (EditGoalActionViewModel) ((EditGoalActionBottomSheet) this.owner).getViewModel();
                editGoalActionViewModel.completeBy = null;
                editGoalActionViewModel.completeByText.setValue(new DisplayTextResId(R.string.goal_action_edit_complete_by));
                return Unit.INSTANCE;
            // Any branch other than 0 or 1 asks the edit view model to show the date selector.
            default:
                ((EditGoalActionViewModel) this.owner).dateSelectorEvents.setValue(ShowDateSelector.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
