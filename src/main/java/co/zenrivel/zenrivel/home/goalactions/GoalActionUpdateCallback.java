/*
 * No-argument callback bound to an owner and a goal action. Branch 0 updates the action's state on
 * a GoalActionsViewModel, branch 1 deletes it through that model, and any other value deletes it
 * via a GoalActionsFragment's model. The owner must match the type its branch casts to, or a
 * ClassCastException is thrown.
 */
package co.zenrivel.zenrivel.home.goalactions;

import co.zenrivel.zenrivel.models.GoalAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GoalActionUpdateCallback implements Function0<Unit> {
    public final int branch;
    public final Object owner;
    public final GoalAction goalAction;

    public GoalActionUpdateCallback(Object owner, GoalAction goalAction, int i) {
        this.branch = i;
        this.owner = owner;
        this.goalAction = goalAction;
    }

    @Override
    public final Unit invoke() {
        switch (this.branch) {
            case 0:
                ((GoalActionsViewModel) this.owner).updateGoalActionState(this.goalAction);
                // Unit.INSTANCE is returned because Function0<Unit> requires a value.
                return Unit.INSTANCE;
            case 1:
                ((GoalActionsViewModel) this.owner).delete(this.goalAction);
                return Unit.INSTANCE;
            default:
                ((GoalActionsFragment) this.owner).getModel().delete(this.goalAction);
                return Unit.INSTANCE;
        }
    }
}
