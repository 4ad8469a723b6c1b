/*
 * Turns a tap on one of the social login screen's buttons into an analytics event plus a state
 * change on the fragment's SocialLoginViewModel. buttonIndex 0 is the Google button and any other
 * index is the email button. In each case the view model's signInType picks between the login and
 * sign-up variants. Requests go out as values on loginEvent, which the fragment observes to start
 * sign-in or navigate.
 */
package co.zenrivel.zenrivel.login

import android.view.View
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.utils.DisplayTextResId
import tracking.track

/**
 * Holds only the fragment and the index; the view model is read from fragment.model at click time,
 * so by then it must be a SocialLoginViewModel.
 */
class SocialLoginClickListener(private val fragment: SocialLoginFragment, private val buttonIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(buttonIndex) {
            0 -> {
                val viewModel = fragment.model as SocialLoginViewModel
                val value = viewModel.signInType.value
                val signInType: SocialLoginViewModel.SignInType? = SocialLoginViewModel.SignInType.LOGIN
                val compositeDisposable = viewModel.loginEvent
                val analytics = viewModel.analytics
                // Only SignInType.LOGIN counts as login; a null or any other signInType takes the
                // sign-up branch.
                if (value == signInType) {
                    val event = ButtonPressed(ButtonName.CONTINUE_WITH_GOOGLE, PageName.CONSUMER_SOCIAL_LOGIN)
                    analytics.track(event)
                    compositeDisposable.value = GoogleSignInRequested
                } else {
                    val event = ButtonPressed(ButtonName.SIGN_UP_WITH_GOOGLE, PageName.CONSUMER_SOCIAL_LOGIN)
                    analytics.track(event)
                    // The press is tracked before this check, so it is counted even when sign-up
                    // is blocked. Without consent the user sees the accept-terms message and no
                    // event is sent.
                    if (!viewModel.optedIn) {
                        viewModel.loginResult.value = DisplayTextResId(R.string.accept_terms_and_conditions)
                    } else {
                        compositeDisposable.value = GoogleSignUpRequested
                    }
                }
            }
            else -> {
                val viewModel = fragment.model as SocialLoginViewModel
                val value = viewModel.signInType.value
                val signInType: SocialLoginViewModel.SignInType? = SocialLoginViewModel.SignInType.LOGIN
                val compositeDisposable = viewModel.loginEvent
                val analytics = viewModel.analytics
                if (value == signInType) {
                    val event = ButtonPressed(ButtonName.CONTINUE_WITH_EMAIL, PageName.CONSUMER_SOCIAL_LOGIN)
                    analytics.track(event)
                    // A null email becomes an empty string for the email login screen.
                    val appCompatActivity = LaunchEmailLogin(viewModel.email ?: "")
                    compositeDisposable.value = appCompatActivity
                } else {
                    val event = ButtonPressed(ButtonName.SIGN_UP_WITH_EMAIL, PageName.CONSUMER_SOCIAL_LOGIN)
                    analytics.track(event)
                    // The current consent flag is passed on, so the sign-up screen starts with it.
                    val appCompatActivity = LaunchEmailSignUp(viewModel.optedIn)
                    compositeDisposable.value = appCompatActivity
                }
            }
        }
    }
}
