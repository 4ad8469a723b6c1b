/*
 * One listener class serves several buttons of ResetOptionsFragment, choosing its action from the
 * optionIndex fixed at construction. Each click posts a ResetOptionValue through setValue on the
 * fragment model's pending-events holder, so whatever observes that holder reacts to the choice.
 */
package co.zenrivel.zenrivel.home.reset;

import analytics.AnalyticsTracker;

import android.view.View;

public final class ResetOptionsClickListener implements View.OnClickListener {
    public final int optionIndex;
    public final ResetOptionsFragment fragment;

    public ResetOptionsClickListener(ResetOptionsFragment fragment, int optionIndex) {
        this.optionIndex = optionIndex;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // Index 0 posts passwordOption, 1 posts unlockOption and 2 posts confirmationOption. Any
        // other index, such as 3 or -1, first records a sign-up click with the analytics tracker
        // and then posts signUpOption.
        switch (optionIndex) {
            case 0:
                fragment.getModel().getPendingEvents().setValue(
                    ResetOptionValue.passwordOption);
                return;
            case 1:
                fragment.getModel().getPendingEvents().setValue(
                    ResetOptionValue.unlockOption);
                return;
            case 2:
                fragment.getModel().getPendingEvents().setValue(
                    ResetOptionValue.confirmationOption);
                return;
            default:
                ResetViewModelBase viewModel = fragment.getModel();
                ((AnalyticsTracker) viewModel.getAnalytics()).trackClick("Navigate to Sign Up",
                    "ResetOptionsScreen", "SignUpScreen");
                viewModel.getPendingEvents().setValue(ResetOptionValue.signUpOption);
        }
    }
}
