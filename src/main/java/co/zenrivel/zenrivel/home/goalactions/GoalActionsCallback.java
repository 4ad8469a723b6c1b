/*
 * No-argument callback whose branch selects the action. Branch 0 reloads the in-progress goal
 * actions on a GoalActionsViewModel. Branch 1 clears the complete-by date on the edit sheet's
 * model and resets its label to the default string. Any other value posts a date-selector event
 * carrying the current complete-by date. The owner must match the type each branch casts to.
 */
package co.zenrivel.zenrivel.home.goalactions;


import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.utils.DisplayTextResId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GoalActionsCallback implements Function0<Unit> {
    public final int branch;
    public final Object owner;

    public GoalActionsCallback(Object owner, int i) {
        this.branch = i;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        switch (this.branch) {
            case 0:
                GoalActionsViewModel goalActionsViewModel = (GoalActionsViewModel) this.owner;
                goalActionsViewModel.loadGoalActionsInProgress();
                return Unit.INSTANCE;
            case 1:
                EditGoalActionViewModel editGoalActionViewModel = ((EditGoalActionBottomSheet) this.owner).getModel();
                // The date and its label are cleared together, so the label never shows a date the
                // model no longer holds.
                editGoalActionViewModel.setCompleteBy(null);
                editGoalActionViewModel.getCompleteByText().setValue(new DisplayTextResId(R.string.goal_action_edit_complete_by));
                return Unit.INSTANCE;
            default:
                EditGoalActionViewModel viewModel = (EditGoalActionViewModel) this.owner;
                // The event carries the current complete-by value, which is null if branch 1 ran
                // before it.
                viewModel.getDateSelectorEvents().setValue(new PermissionFactories(viewModel.getCompleteBy()));
                return Unit.INSTANCE;
        }
    }
}
