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
        // Cases 0 and 1 track the chosen member type before publishing. Any other value only
        // publishes SignUpDismissed, without analytics.
        switch (idiot) {
            case 0: {
                SignUpViewModel2 viewModel = (SignUpViewModel2) this.fragment.getModel();
                Analytics2.track(viewModel.analytics, new MobileSignUpPrimerContinue(NewMemberType.ENTERPRISE, null, 2, null));
                viewModel.validator.setValue(SignUpProceed.INSTANCE);
                return;
            }

            case 1: {
                SignUpViewModel2 viewModel = (SignUpViewModel2) this.fragment.getModel();
                Analytics2.track(viewModel.analytics, new MobileSignUpPrimerContinue(NewMemberType.INDIVIDUAL, null, 2, null));
                // The Google client id passed to LaunchSignUp comes from the cluster configuration
                // of the stored account.
                String clusterAlias = viewModel.tokenPrefs.getClusterConfigAlias();
                viewModel.validator.setValue(new LaunchSignUp(viewModel.clusterConfigurationService.getClusterConfigOrDefault(clusterAlias).getGoogleClientId()));
                return;
            }

            default: {
                SignUpViewModel2 viewModel = (SignUpViewModel2) this.fragment.getModel();
                viewModel.validator.setValue(SignUpDismissed.INSTANCE);
                return;
            }
        }
    }


}
