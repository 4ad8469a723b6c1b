/*
 * Bundles five small UI actions behind one Kotlin no-argument function: reloading in-progress
 * goals, clearing an edit sheet's due date, navigating up, reloading completed goals and actions,
 * and scheduling deferred work on the goals screen. Which action runs and how the owner is cast
 * are both decided by kind.
 */
package co.zenrivel.zenrivel.home.goals;

import androidx.navigation.fragment.NavHostFragment;
import app.ui.binding.GoalsFragmentBinding;

import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment;
import co.zenrivel.zenrivel.utils.DisplayTextResId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects which owner the action runs against
public final class GoalsFragmentActions implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    public GoalsFragmentActions(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        // The owner is cast separately in each branch, so pairing a kind with the wrong owner type
        // throws ClassCastException on invoke, not when the object is built.
        switch (kind) {
            case 0:
                // loads the in-progress goals again
                ((GoalsViewModel) this.owner).loadGoals();
                break;
            case 1:
                EditGoalViewModel vmSlotB = ((EditGoalBottomSheet) this.owner).getModel();
                // The date is cleared on the model first, then the displayed due-date text is
                // replaced with a fixed string resource, so the shown text no longer reflects the
                // old date.
                vmSlotB.setDueDate(null);
                vmSlotB.getDueDateLiveData().setValue(new DisplayTextResId(2132017197));
                break;
            case 2:
                // Moves up one level from the owning fragment, using the NavController found for
                // that fragment.
                NavHostFragment.findNavController((GoalsActionsCompletedFragment) this.owner)
                        .navigateUp();
                break;
            case 3:
                GoalsActionsCompletedViewModel vmSlotD = (GoalsActionsCompletedViewModel) this.owner;
                vmSlotD.loadCompletedGoalsAndActions();
                break;
            default:
                MvvmFragment fragSlotE = (GoalsFragment) this.owner;
                GoalsFragmentBinding bdSlotE = (GoalsFragmentBinding) fragSlotE.binding;
                // When the binding is null, nothing is scheduled, so invoking this without a bound
                // view does nothing.
                if (bdSlotE != null) {
                    // The deferred action is posted to the content view with a 250 ms delay
                    // instead of running inline.
                    bdSlotE.contentView.postDelayed(new DeferredGoalAction(fragSlotE, 1), 250L);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
