/*
 * Reacts to LiveData values from the social login screen, with observerIndex choosing which stream
 * an instance handles. Index 0 takes a server client ID and builds the Google sign-in client
 * stored on the fragment. Index 1 takes the SignInType and rebuilds the toolbar, option groups and
 * texts. Index 2 shows or hides the error text, and any other index handles one-shot events from
 * loginEvent. The Google events read fragment.googleSignInClient, so index 0 must have run first.
 * Every branch but index 0 touches fragment.binding, so the view must exist when values arrive.
 */
package co.zenrivel.zenrivel.login

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.compose.material3.UiHelpers
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.baseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import androidx.navigation.fragment.findNavController
import kotlin.NoWhenBranchMatchedException

class SocialLoginObserver(private val fragment: SocialLoginFragment, private val observerIndex: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when(observerIndex) {
            0 -> {
                // requestIdToken makes the sign-in result carry an ID token for this server client
                // ID, and requestEmail adds the account email; the ID must be non-null.
                val serverClientId = o as String?
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(serverClientId!!)
                    .requestEmail()
                    .build()

                val googleSignInClient = GoogleSignIn.getClient(
                    fragment.requireActivity(),
                    options
                )
                fragment.googleSignInClient = googleSignInClient
            }
            1 -> {
                // LOGIN shows the login options and a create-account prompt. Any other value,
                // including null, shows the sign-up options, an already-have-an-account prompt and
                // the legal text.
                if (o == SocialLoginViewModel.SignInType.LOGIN) {
                    val activity = fragment.baseActivity
                    val string = fragment.getString(R.string.log_in)
                    val socialLoginHeaderView = fragment.binding!!.toolbar
                    // The toolbar's navigation action differs by mode: SocialLoginAction index 1
                    // for login, index 0 for sign-up.
                    val navigationAction = SocialLoginAction(fragment, 1)
                    socialLoginHeaderView.configureDefaults(activity, true, title = string, onNavigationClick = { navigationAction.invoke() })
                    // Only the option group for the current mode is shown.
                    fragment.binding!!.signUpOptions.visibility = View.GONE
                    fragment.binding!!.loginOptions.visibility = View.VISIBLE
                    val title = fragment.getString(R.string.social_generic_login_direction)
                    fragment.binding!!.directionText.setText(title)
                    val login = fragment.getString(R.string.create_an_account_text)
                    fragment.binding!!.switchAccountText.setText(login)
                } else {
                    val activity = fragment.baseActivity
                    val string = fragment.getString(R.string.sign_up)
                    val socialLoginHeaderView = fragment.binding!!.toolbar
                    val navigationAction = SocialLoginAction(fragment, 0)
                    socialLoginHeaderView.configureDefaults(activity, true, title = string, onNavigationClick = { navigationAction.invoke() })
                    fragment.binding!!.signUpOptions.visibility = View.VISIBLE
                    fragment.binding!!.loginOptions.visibility = View.GONE
                    val title = fragment.getString(R.string.social_generic_sign_up_direction)
                    fragment.binding!!.directionText.setText(title)
                    val login = fragment.getString(R.string.already_have_an_account_txt)
                    fragment.binding!!.switchAccountText.setText(login)
                    val legalText = AppUtils.buildLegalText(fragment.requireContext())
                    val tvLegalText = fragment.binding!!.legalText
                    tvLegalText.setText(legalText)
                    // LinkMovementMethod makes the links inside the legal text tappable, and a
                    // highlight color of 0 is fully transparent, so a tapped link is not tinted.
                    tvLegalText.setMovementMethod(LinkMovementMethod.getInstance())
                    tvLegalText.setHighlightColor(0)
                }
            }
            2 -> {
                // A null value means there is no current error and hides the view; otherwise the
                // text is resolved against the fragment's context.
                val text = o as DisplayText?
                if (text != null) {
                    fragment.binding!!.errorText.setVisibility(View.VISIBLE)
                    val context = fragment.requireContext()
                    fragment.binding!!.errorText.setText(text.getText(context))
                } else {
                    fragment.binding!!.errorText.setVisibility(View.GONE)
                }
            }
            else -> {
                if (o is LaunchEmailSignUp) {
                    val booleanValue = o.termsAccepted
                    val navController = fragment.findNavController()
                    val bundle = Bundle()
                    // The consent flag goes to the sign-up destination under TERMS_ACCEPTED_KEY.
                    bundle.putBoolean("TERMS_ACCEPTED_KEY", booleanValue)
                    navController.navigate(R.id.action_socialLoginFragment_to_socialSignUpFragment, bundle, navOptions { UiHelpers.applyNavAnimations(this) })
                } else if (o is LaunchEmailLogin) {
                    val email = o.email
                    // The login graph is popped inclusively before being navigated to again, so a
                    // fresh instance receives the email under EMAIL_KEY instead of stacking on an
                    // old one.
                    fragment.findNavController().popBackStack(R.id.login_graph, true)
                    val navController2 = fragment.findNavController()
                    val bundle2 = Bundle()
                    bundle2.putString("EMAIL_KEY", email)
                    navController2.navigate(R.id.login_graph, bundle2, navOptions { UiHelpers.applyNavAnimations(this) })
                } else {
                    // Sign-in and sign-up both launch the same Google sign-in intent through
                    // signInLauncher, and the result is delivered to that launcher.
                    if (o is GoogleSignInRequested) {
                        val signInIntent: Intent = fragment.googleSignInClient.signInIntent
                        fragment.signInLauncher.launch(signInIntent)
                        return
                    }
                    if (o is GoogleSignUpRequested) {
                        val signUpIntent: Intent = fragment.googleSignInClient.signInIntent
                        fragment.signInLauncher.launch(signUpIntent)
                        return
                    } else if (o is LoginCancelled) {
                        fragment.navigateToNextScreen()
                    } else if (o is LoginDismissed) {
                        fragment.navigateToNextScreen()
                    } else {
                        // An event of any other type throws NoWhenBranchMatchedException.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
