/*
 * Click handler for the login screen whose behaviour is chosen by actionId. Id 0 records an
 * analytics click and submits the form through the fragment's LoginViewModel. Id 1 records a
 * sign-up click and posts SignUpNavigationState to the model's loginEvents, leaving the actual
 * navigation to whoever reacts to that value. The listener keeps the fragment and reads its model
 * only when a click arrives.
 */
package co.zenrivel.zenrivel.login;

import android.view.View;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;
import kotlin.Unit;

import analytics.AnalyticsTracker;

import co.zenrivel.zenrivel.R;

import androidx.navigation.fragment.NavHostFragment;

public final class LoginClickListener implements View.OnClickListener
{
    /**
     * Selects the onClick branch; any value other than 0 or 1 falls through to the default
     * navigation branch, so ids must be chosen with that in mind.
     */
    public final int actionId;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.actionId;
        LoginFragment loginFragment = this.fragment;
        switch (id) {
            case 0:
                loginFragment.getAnalytics().trackClick("Login by Sign In", "LoginScreen", "SplashScreen");
                loginFragment.getModel().submitButtonClicked();
                return;
            case 1:
                LoginViewModel loginViewModel = loginFragment.getModel();
                ((AnalyticsTracker) loginViewModel.getAnalytics()).trackClick("Navigate to Sign Up", "LoginScreen", "SignUpScreen");
                loginViewModel.getLoginEvents().setValue(SignUpNavigationState.INSTANCE);
                return;
            // Any other id (the forgot-password link) opens the reset options through
            // navigationToSignUp, with the app's standard animations.
            default:
                NavOptions navOptions = NavOptionsBuilderKt.navOptions(builder -> {
                    androidx.compose.material3.UiHelpers.applyNavAnimations(builder);
                    return Unit.INSTANCE;
                });
                NavHostFragment.findNavController(loginFragment).navigate(R.id.navigationToSignUp, null, navOptions);
                return;
        }
    }
}
