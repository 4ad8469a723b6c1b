package co.zenrivel.zenrivel.signup

import android.os.Bundle

import androidx.core.os.bundleOf

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.login.`SocialLoginViewModel$SignInType`
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.DisplayText

import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.S5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.T5_2

import lambdas.SingleArgFunction
import navigation.NavOptionsDsl

/**
 * One handler class serves two fragments. Kinds 0 and 1 cast to SignUpEmailConfirmationFragment,
 * and any other kind casts to SignUpOptionsFragment, so a mismatched kind throws
 * ClassCastException.
 */
class SignUpResultHandler(
    val fragment: LoadingFragment<*, *>,
    val kind: Int,
) : SingleArgFunction {

    /**
     * Each kind expects its own state type: 1 a DisplayText, 0 a SignUpState, others a
     * SignUpAction. Every path that returns gives Unit.
     */
    override fun invoke(newState: Any?): Any {
        when (kind) {
            1 -> {
                newState as DisplayText
                val signUpEmailConfirmationFragment = fragment as SignUpEmailConfirmationFragment
                val title = signUpEmailConfirmationFragment.requireContext().getString(2132017647)
                val message = newState.getText(signUpEmailConfirmationFragment.requireContext())
                val buttonText = signUpEmailConfirmationFragment.requireContext().getString(2132018084)
                GenericDialogFactory.createDialog(title, message, buttonText, null, null, null, null, null, 1016)
                    .show(signUpEmailConfirmationFragment.parentFragmentManager, "SignUpEmailConfirmationErrorMessage")
                return Unit
            }
            0 -> {
                newState as SignUpState
                // The options state only shows the info dialog and never navigates.
                val isOptions = newState == SignUpStep.options
                val signUpEmailConfirmationFragment2 = fragment as SignUpEmailConfirmationFragment
                if (isOptions) {
                    val dialogFactory = GenericDialog.factory
                    val requireContext = signUpEmailConfirmationFragment2.requireContext()
                    dialogFactory.createInfoDialog(requireContext)
                        .show(signUpEmailConfirmationFragment2.parentFragmentManager, "WifiErrorMessage")
                    return Unit
                }
                // The primer state starts the launch intent with an extra naming the reason, then
                // ends this process with status 0. Any other SignUpState is ignored.
                if (newState == SignUpStep.primer) {
                    val defaultTabIndex = MainNavGraphActivity.DEFAULT_TAB_INDEX
                    val appContext = App.context
                    val launchNextLaunchIntent = T5_2.b(S5_2.a())
                    launchNextLaunchIntent.addFlags(335577088)
                    launchNextLaunchIntent.putExtra(
                        "LaunchAfterAndroidKilledApp",
                        "EmailConfirmed"
                    )
                    S5_2.a().startActivity(launchNextLaunchIntent)
                    // exit does not return, so only states other than primer reach the return
                    // below.
                    Runtime.getRuntime().exit(0)
                }
                return Unit
            }
            else -> {
                newState as SignUpAction
                val isLaunchSignUp = newState is LaunchSignUp
                val signUpOptionsFragment = fragment as SignUpOptionsFragment
                // A LaunchSignUp opens the sign-up destination with the SIGN_UP type and EMAIL_KEY
                // stored explicitly as null.
                if (isLaunchSignUp) {
                    val navController = L_2.a(signUpOptionsFragment)
                    val signInType = `SocialLoginViewModel$SignInType`.SIGN_UP
                    val bundle = Bundle()
                    bundle.putSerializable("SIGN_IN_TYPE_KEY", signInType)
                    bundle.putString("EMAIL_KEY", null)
                    val optionsDsl = NavOptionsDsl()
                    androidx.compose.material3.b_2.x(optionsDsl)
                    val launchSingleTop = optionsDsl.launchSingleTop
                    val assembler = optionsDsl.builder
                    assembler.singleTop = launchSingleTop
                    assembler.restoreState = optionsDsl.restoreState
                    val popUpToId = optionsDsl.popUpToId
                    val saveState = optionsDsl.saveState
                    assembler.popUpToId = popUpToId
                    // The pop-up is always non-inclusive here, whatever the DSL produced.
                    assembler.popUpToInclusive = false
                    assembler.popUpToSaveState = saveState
                    navController.navigate(2131361934, bundle, assembler.build())
                    return Unit
                }
                // The result is handed to the parent fragment manager before the back stack is
                // popped, so the listener receives SHOW_CHECK_EMAIL_STATUS set to true.
                if (newState is SignUpProceed) {
                    val bundle = bundleOf("SHOW_CHECK_EMAIL_STATUS" to true)
                    signUpOptionsFragment.parentFragmentManager.e0(bundle, "SIGNUP_FRAGMENT_REQUEST_KEY")
                    L_2.a(signUpOptionsFragment).popBackStack(2131363164, false)
                    return Unit
                }
                // Dismissal pops to the same destination as proceed but sends no result. Other
                // actions are ignored.
                if (newState == SignUpDismissed) {
                    L_2.a(signUpOptionsFragment).popBackStack(2131363164, false)
                    return Unit
                }
                return Unit
            }
        }
    }
}
