/*
 * Maps a fixed action index to one call on the fragment's view model when invoked. The actions are
 * confirming the cancellation of a pending plan change, confirming a pause, opening the
 * how-to-pause help article, selecting pause, or managing the plan. The view model is fetched from
 * the fragment on every invoke rather than being kept.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import co.zenrivel.zenrivel.shared.viewmodels.LaunchHowToPause;
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel;
import app.functions2.Function0;
import kotlin.Unit;

public final class SubscriptionKmpCallbacks implements Function0<Unit> {
    public final int index;
    public final SubscriptionKmpFragment this$0;

    public SubscriptionKmpCallbacks(SubscriptionKmpFragment subscriptionKmpFragment, int i) {
        this.index = i;
        this.this$0 = subscriptionKmpFragment;
    }

    @Override
    public final Unit invoke() {
        SubscriptionKmpFragment subscriptionKmpFragment;
        switch (this.index) {
            case 0:
                this.this$0.getViewModel().confirmCancelPendingPlanChange();
                return Unit.INSTANCE;
            case 1:
                subscriptionKmpFragment = this.this$0;
                subscriptionKmpFragment.getViewModel().pauseSubscriptionConfirmed();
                return Unit.INSTANCE;
            case 2:
                // Only resolves the view model; nothing else happens for this action.
                this.this$0.getViewModel().getClass();
                return Unit.INSTANCE;
            case 3:
                SubscriptionKmpViewModel viewModel = this.this$0.getViewModel();
                // Wraps the view model's help article URL in a LaunchHowToPause and hands it to
                // navigate on the same view model.
                viewModel.navigate(new LaunchHowToPause(viewModel.getHelpArticleUrl()));
                return Unit.INSTANCE;
            case 4:
                subscriptionKmpFragment = this.this$0;
                subscriptionKmpFragment.getViewModel().pauseSubscriptionSelected();
                return Unit.INSTANCE;
            // Any index other than 0 to 4, including negative ones, opens plan management.
            default:
                subscriptionKmpFragment = this.this$0;
                subscriptionKmpFragment.getViewModel().onManagePlanClicked();
                return Unit.INSTANCE;
        }
    }
}
