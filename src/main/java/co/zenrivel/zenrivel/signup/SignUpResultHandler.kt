/*
 * Reacts to values emitted to the sign-up screens; kind fixes both the expected value type and the
 * fragment the handler was built for. Kind 1 shows an error dialog on
 * SignUpEmailConfirmationFragment, kind 0 reacts to confirmation steps on that same fragment, and
 * any other kind turns a SignUpAction into navigation on SignUpOptionsFragment. If kind, fragment
 * and value type do not match, the casts throw ClassCastException. Every branch returns Unit.
 */
package co.zenrivel.zenrivel.signup

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.navOptions

import co.zenrivel.zenrivel.login.SocialLoginViewModel
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.DisplayText

import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

import lambdas.SingleArgFunction

class SignUpResultHandler(
    val fragment: LoadingFragment<*, *>,
    val kind: Int,
) : SingleArgFunction {

    override fun invoke(newState: Any?): Any {
        when (kind) {
            1 -> {
                newState as DisplayText
                val signUpEmailConfirmationFragment = fragment as SignUpEmailConfirmationFragment
                // Title and button text come from string resources; the message comes from
                // resolving the DisplayText against the fragment's context.
                val title = signUpEmailConfirmationFragment.requireContext().getString(2132017647)
                val message = newState.getText(signUpEmailConfirmationFragment.requireContext())
                val buttonText = signUpEmailConfirmationFragment.requireContext().getString(2132018084)
                val dialog = GenericDialog.createWithDefaults(title, message, buttonText)
                // OK goes on as a confirmed link does: the app starts afresh (here without ending the process).
                dialog.setCallbacks({ AppGlobals.context().startActivity(MainNavGraph.restartIntent(AppGlobals.context()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)) })
                dialog.show(signUpEmailConfirmationFragment.parentFragmentManager, "SignUpEmailConfirmationErrorMessage")
                return Unit
            }
            0 -> {
                newState as SignUpState
                // SignUpStep.options only shows the info dialog tagged WifiErrorMessage.
                val isOptions = newState == SignUpStep.options
                val signUpEmailConfirmationFragment2 = fragment as SignUpEmailConfirmationFragment
                if (isOptions) {
                    val requireContext = signUpEmailConfirmationFragment2.requireContext()
                    GenericDialog.createInfoDialog(requireContext)
                        .show(signUpEmailConfirmationFragment2.parentFragmentManager, "WifiErrorMessage")
                    return Unit
                }
                // primer restarts the app in a fresh task with the EmailConfirmed extra and ends
                // the process; any other step is ignored.
                if (newState == SignUpStep.primer) {
                    val launchNextLaunchIntent = MainNavGraph.restartIntent(AppGlobals.context())
                    launchNextLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    launchNextLaunchIntent.putExtra(
                        "LaunchAfterAndroidKilledApp",
                        "EmailConfirmed"
                    )
                    AppGlobals.context().startActivity(launchNextLaunchIntent)
                    Runtime.getRuntime().exit(0)
                }
                return Unit
            }
            else -> {
                newState as SignUpAction
                // LaunchSignUp opens the social sign-in destination in sign-up mode; the enum goes
                // into the bundle as a Serializable and EMAIL_KEY is set to null.
                val isLaunchSignUp = newState is LaunchSignUp
                val signUpOptionsFragment = fragment as SignUpOptionsFragment
                if (isLaunchSignUp) {
                    val navController = signUpOptionsFragment.findNavController()
                    val signInType = SocialLoginViewModel.SignInType.SIGN_UP
                    val bundle = Bundle()
                    bundle.putSerializable("SIGN_IN_TYPE_KEY", signInType)
                    bundle.putString("EMAIL_KEY", null)
                    val options = navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                    navController.navigate(2131361934, bundle, options)
                    return Unit
                }
                if (newState is SignUpProceed) {
                    val bundle = bundleOf("SHOW_CHECK_EMAIL_STATUS" to true)
                    // The result is set before popping, so the screen left on the back stack gets
                    // SHOW_CHECK_EMAIL_STATUS under SIGNUP_FRAGMENT_REQUEST_KEY once it is started
                    // again.
                    signUpOptionsFragment.parentFragmentManager.setFragmentResult("SIGNUP_FRAGMENT_REQUEST_KEY", bundle)
                    // inclusive = false pops down to that destination and keeps it on the stack.
                    signUpOptionsFragment.findNavController().popBackStack(2131363164, false)
                    return Unit
                }
                // Dismissal pops to the same destination without a result; any other action does
                // nothing.
                if (newState == SignUpDismissed.INSTANCE) {
                    signUpOptionsFragment.findNavController().popBackStack(2131363164, false)
                    return Unit
                }
                return Unit
            }
        }
    }
}
