/*
 * Click handler for the sign-up options screen; idiot picks which choice a view stands for. Each
 * click posts a SignUpAction to the SignUpViewModel2 validator through setValue. The two continue
 * choices first track a MobileSignUpPrimerContinue analytics event with their member type, and the
 * individual choice also looks up a Google client id for LaunchSignUp.
 */
package co.zenrivel.zenrivel.signup;

import android.view.View;

import analytics.Analytics2;

import co.zenrivel.zenrivel.analytics.events.MobileSignUpPrimerContinue;
import co.zenrivel.zenrivel.analytics.events.NewMemberType;

public final class SignUpOptionsClickListener implements View.OnClickListener {

    public final int idiot;

    public final SignUpOptionsFragment fragment;

    public SignUpOptionsClickListener(SignUpOptionsFragment fragment, int idiot) {

        this.idiot = idiot;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        // 0 is the enterprise path and 1 the individual path. Any other value dismisses without
        // tracking an event.
        switch (idiot) {
            case 0: {
                SignUpViewModel2 viewModel = this.fragment.getModel();
                Analytics2.track(viewModel.getAnalytics(), new MobileSignUpPrimerContinue(NewMemberType.ENTERPRISE, "Mobile Sign Up Primer Continue"));
                // The analytics event is tracked before the action is posted.
                viewModel.getValidator().setValue(SignUpProceed.INSTANCE);
                return;
            }

            case 1: {
                SignUpViewModel2 viewModel = this.fragment.getModel();
                Analytics2.track(viewModel.getAnalytics(), new MobileSignUpPrimerContinue(NewMemberType.INDIVIDUAL, "Mobile Sign Up Primer Continue"));
                // The Google client id passed to LaunchSignUp comes from the cluster configuration
                // of the stored account.
                String clusterAlias = viewModel.getTokenPrefs().getClusterConfigAlias();
                viewModel.getValidator().setValue(new LaunchSignUp(viewModel.getClusterConfigurationService().getClusterConfigOrDefault(clusterAlias).getGoogleClientId()));
                return;
            }

            default: {
                this.fragment.getModel().getValidator().setValue(SignUpDismissed.INSTANCE);
                return;
            }
        }
    }


}
