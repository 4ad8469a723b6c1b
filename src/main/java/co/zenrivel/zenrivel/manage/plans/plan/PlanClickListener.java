/*
 * Click listener reused across several plan screens. actionId picks the branch, and target is cast
 * to the type that branch expects, so each id must be paired with the matching target or the cast
 * throws ClassCastException. Id 0 expects PlanActions, 1 PlanCompletionDialog, 2
 * PlanIntroFragment, and any other id SectionCompletedBottomSheet.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class PlanClickListener implements View.OnClickListener
{
    public final int actionId;
    public final Object target;

    public PlanClickListener(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.actionId;
        Object obj = this.target;
        switch (id) {
            case 0:
                ((PlanActions) obj).invoke();
                return;
            case 1:
                PlanViewModel3 viewModel = ((PlanCompletionDialog) obj).getModel();
                // The plan is marked seen in the repository before the state moves to
                // CompletionState.
                viewModel.repository.markPlanCompletionSeen(viewModel.planId);
                viewModel.stateSubject.setValue(CompletionState.INSTANCE);
                return;
            case 2:
                NavHostFragment.findNavController((PlanIntroFragment) obj).popBackStack();
                return;
            default:
                ((SectionCompletedBottomSheet) obj).dismiss();
                return;
        }
    }
}
