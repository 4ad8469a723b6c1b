/*
 * Runs a delete for a captured goal or goal action when invoked as a Kotlin no-argument function,
 * choosing the owner type and the delete call by kind. Owner and payload are stored untyped and
 * are cast only when invoke runs.
 */
package co.zenrivel.zenrivel.home.goals;

import co.zenrivel.zenrivel.models.Goal;
import co.zenrivel.zenrivel.models.GoalAction;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects which screen and which delete call the captured payload goes to
public final class GoalsActionCallback implements Function0<Unit> {
    public final Object owner;
    public final Serializable payload;
    public final int kind;

    public GoalsActionCallback(Object owner, Serializable payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 and 1 both expect a GoalsActionsCompletedFragment owner and differ only in the
        // payload type; kind 2 expects a GoalsFragment; every other value expects a
        // GoalsViewModel. A mismatched owner or payload throws ClassCastException here, not at
        // construction.
        switch (kind) {
            case 0:
                GoalsActionsCompletedViewModel vmSlotA =
                        ((GoalsActionsCompletedFragment) owner).getModel();
                vmSlotA.delete((GoalAction) payload);
                break;
            case 1:
                GoalsActionsCompletedViewModel vmSlotB =
                        ((GoalsActionsCompletedFragment) owner).getModel();
                vmSlotB.delete((Goal) payload);
                break;
            case 2:
                ((GoalsFragment) owner).getModel().deleteGoal((Goal) payload);
                break;
            default:
                ((GoalsViewModel) owner).deleteGoal((Goal) payload);
                break;
        }
        // Returning Unit lets this object stand in wherever a Kotlin () -> Unit callback is
        // expected.
        return Unit.INSTANCE;
    }
}
