/*
 * Applies each value emitted for the login screen to its form, dialogs or navigation. One instance
 * is made per observed stream, and caseIndex picks the handler that every value of that stream
 * goes to after a cast to that handler's type. Handlers read the view through fragment.binding
 * with a forced non-null, so they must only run while the fragment's view exists. The back case
 * touches no view and instead writes FinishNavigation into the model's loginEvents.
 */
package co.zenrivel.zenrivel.login

import app.functions2.Function1
import app.lambda.DispatchLambda
import app.ui.binding.LoginFormBinding
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.DisplayText
import androidx.navigation.fragment.findNavController
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserMatcher

/**
 * caseIndex 0 to 6 each select one handler; any other index, such as 7, goes to the back handler
 * and ignores p0. Every branch returns Unit, so invoke fits the Any? to Any? function shape.
 */
class LoginFragmentObserver(val fragment: LoginFragment, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when(caseIndex ) {
        0 -> {
            onAlertMessage(p0 as AlertMessageData?)
            return Unit
        }
        1 -> {
            // Casts to non-null types like this one and the Boolean in case 5 throw on a null
            // value, while the nullable casts in cases 0, 3, 4 and 6 pass null on to the handler.
            onEmailField(p0 as FieldState)
            return Unit
        }
        2 -> {
            onPasswordField(p0 as FieldState)
            return Unit
        }
        3 -> {
            onErrorText(p0 as DisplayText?)
            return Unit
        }
        4 -> {
            onMode(p0 as LoginViewModel.Mode?)
            return Unit
        }
        5 -> {
            onProgress(p0 as Boolean)
            return Unit
        }
        6 -> {
            onNavigation(p0 as LoginNavigationTarget?)
            return Unit
        }
        else -> {
            onBackPressed()
            return Unit
        }
        }
    }

    /**
     * A null value shows nothing; a non-null one builds a dialog from string resources plus the
     * message carried in the data.
     */
    private fun onAlertMessage(alertMessageData: AlertMessageData?) {
        if (alertMessageData != null) {
            
            val dialog =
                    GenericDialog.createWithDefaults(
                            this.fragment.getString(R.string.login_not_allowed_alert_title),
                            alertMessageData.message,
                            this.fragment.getString(R.string.login_not_allowed_alert_positive_button_text),
                            this.fragment.getString(R.string.cancel),
                            null,
                            false,
                            PageName.GENERIC_DIALOG
                    )

            // The lambda parses webUrl only when the callback fires, and hands the resulting Uri
            // and the fragment to a new DispatchLambda each time.
            dialog.setCallbacks({
                    DispatchLambda(
                            22,
                            Uri.parse(alertMessageData.webUrl),
                            this.fragment
                    ).invoke()
            })
            // Despite its name, this holds the parent fragment manager, so the dialog is shown
            // there under the tag below.
            val childFragmentManager = this.fragment.getParentFragmentManager()

            dialog.show(childFragmentManager, "LOGIN_NOT_ALLOWED_ALERT")
        }

    }

    private fun onEmailField(fieldState: FieldState) {
        val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding

        // Text is rewritten only when it differs, so a value that echoes what the user already
        // typed leaves the field and its cursor untouched.
        if (loginFormBinding.emailInput.text.toString() != fieldState.text) {
            loginFormBinding.emailInput.setText(fieldState.text)
        }

        // The error flag is applied on every value, even when the text was left alone.
        loginFormBinding.emailInput.inError = fieldState.inError
    }

    private fun onPasswordField(fieldState: FieldState) {
        val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding

        if (loginFormBinding.passwordInput.text.toString() != fieldState.text) {
            loginFormBinding.passwordInput.setText(fieldState.text)
        }

        loginFormBinding.passwordInput.inError = fieldState.inError
    }

    /**
     * Null hides the message with GONE, so it takes no layout space; non-null resolves the text
     * against the fragment's context and shows it.
     */
    private fun onErrorText(displayText: DisplayText?) {
        if (displayText != null) {
            val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            loginFormBinding.errorMessage.visibility = View.VISIBLE
            val requireContext: Context = this.fragment.requireContext()
            loginFormBinding.errorMessage.text = displayText.getText(requireContext)
        } else {
            val loginFormBinding2: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            loginFormBinding2.errorMessage.visibility = View.GONE
        }

    }

    private fun onMode(mode: LoginViewModel.Mode?) {
        // The table turns the mode's ordinal into a branch number; a null mode gives -1, which
        // falls to the warning branch.
        val modeIndex: Int = if (mode == null) -1 else LoginModeSwitchMap.`$SwitchMap$co$zenrivel$zenrivel$login$LoginViewModel$Mode`[mode.ordinal]
        when(modeIndex) {
        1 -> {
            val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            // Runs only when the password row is shown, so repeating the same mode does nothing.
            // The IME action is DONE, since email is now the last field.
            if (loginFormBinding.passwordLabel.visibility == View.VISIBLE) {
                loginFormBinding.submitButton.setText(R.string.forgot_password_label)
                loginFormBinding.passwordLabel.visibility = View.GONE
                loginFormBinding.passwordInput.visibility = View.GONE
                loginFormBinding.emailInput.imeOptions = EditorInfo.IME_ACTION_DONE
            }
        }
        2 -> {
            val loginFormBinding2: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            // Runs only when the password row is hidden. IME action NEXT moves focus on to
            // the password field.
            if (loginFormBinding2.passwordLabel.visibility == View.GONE) {
                loginFormBinding2.passwordLabel.visibility = View.VISIBLE
                loginFormBinding2.passwordInput.visibility = View.VISIBLE
                loginFormBinding2.submitButton.setText(R.string.create_an_account_label)
                loginFormBinding2.emailInput.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
        }
        else -> {
            // An unmapped mode, including null, is only logged as a warning and leaves the form as
            // it was.
            val message: String = "Unknown mode $mode"
            fragment.errorLogger.logWarningException("LoginFragment", Throwable(message), false)
        }
        }
    }

    /**
     * Both branches set the button and both inputs, so the form reflects only the latest value,
     * and the inputs stay disabled while progress is shown.
     */
    private fun onProgress(showButtonProgress: Boolean) {
        if (showButtonProgress) {
            val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            loginFormBinding.submitButton.setInProgress(true)
            loginFormBinding.emailInput.isEnabled = false
            loginFormBinding.passwordInput.isEnabled = false
        } else {
            val loginFormBinding2: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            loginFormBinding2.submitButton.setInProgress(false)
            loginFormBinding2.emailInput.isEnabled = true
            loginFormBinding2.passwordInput.isEnabled = true
        }

    }

    /**
     * Dispatches on the target's type; a null target or any type not listed reaches the final
     * branch and throws.
     */
    private fun onNavigation(loginNavigationTarget: LoginNavigationTarget?) {
        if (loginNavigationTarget is NoNetworkNavigation) {
            val goIntoMain: Context = this.fragment.requireContext()
            GenericDialog.createInfoDialog(goIntoMain).show(this.fragment.getParentFragmentManager(), "WifiErrorMessage")
        } else if (loginNavigationTarget is LoginSuccess) {
            // Pops back to that destination and keeps it on top, since inclusive is false.
            this.fragment.findNavController().popBackStack(R.id.general_fragment_carousel_version, false)
        } else if (loginNavigationTarget is SsoNavigation) {
            val strLoginHint: String = loginNavigationTarget.loginHint
            val loginViewModel = this.fragment.model

            val clusterConfig = loginNavigationTarget.clusterConfig
            val activityResultLauncher = this.fragment.activityResultLauncher
            // Both endpoints are the cluster's base URL with a fixed path appended; only the
            // authorize endpoint carries the layout query parameter.
            val authorizationEndpoint = Uri.parse(clusterConfig.baseUrl() + "/oauth/authorize?layout=pages_without_header_footer")
            val tokenEndpoint = Uri.parse(clusterConfig.baseUrl() + "/oauth/token")
            val endpoints = AuthorizationServiceConfiguration(authorizationEndpoint, tokenEndpoint)
            val clientId: String = clusterConfig.clientId()
            val redirectUri = Uri.parse("zenrivel://oauth/android")
            // The builder adds a random state, a nonce and a PKCE verifier with its S256
            // challenge.
            val request = AuthorizationRequest.Builder(endpoints, clientId, ResponseTypeValues.CODE, redirectUri)
                    .setLoginHint(strLoginHint)
                    .build()

            // With custom tabs disabled, only a browser opened as a plain VIEW intent is used.
            val browserFilter: BrowserMatcher =
                    if (loginNavigationTarget.disableCustomTabs) BrowserMatcher { !it.useCustomTab } else AnyBrowserMatcher.INSTANCE
            // The service is disposed in the finally block even if launch throws, after the
            // request intent has already been built from it.
            val authService = AuthorizationService(this.fragment.requireContext(),
                    AppAuthConfiguration.Builder().setBrowserMatcher(browserFilter).build())
            // The result comes back only through activityResultLauncher.
            try {
                activityResultLauncher.launch(authService.getAuthorizationRequestIntent(request))
            } finally {
                authService.dispose()
            }

            // Saved on the model only after launch returns; if launch throws, this line is skipped
            // and no verifier is kept.
            loginViewModel.codeVerifier = request.codeVerifier
        } else if (loginNavigationTarget is SocialSignIn) {
            val email: String = loginNavigationTarget.email
            // Opens the pending screen as a LOGIN sign-in with the entered email, with the app's
            // standard animations.
            val navigator = this.fragment.findNavController()
            // The sign-in type goes in as a Serializable under SIGN_IN_TYPE_KEY, and the email as
            // a plain string, so the destination must read them back with those keys and types.
            val signInType = SocialLoginViewModel.SignInType.LOGIN
            val bundle = Bundle()
            bundle.putSerializable("SIGN_IN_TYPE_KEY", signInType)
            bundle.putString("EMAIL_KEY", email)
            val options = navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
            navigator.navigate(R.id.pending_active_plook_fragment, bundle, options)
        } else if (loginNavigationTarget is FinishNavigation) {
            // Ends the host activity rather than popping a destination, which closes every screen
            // it holds.
            this.fragment.requireActivity().finish()
        } else if (loginNavigationTarget is SignUpNavigationState) {
            // Same options as the social branch, with no arguments for the invites graph.
            val navigator = this.fragment.findNavController()
            val options = navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
            navigator.navigate(R.id.nav_graph_accept_invites_v3, null, options)
        } else {
            // Reached for a null target or any subtype not handled above.
            throw NoWhenBranchMatchedException()
        }

    }

    private fun onBackPressed() {
        // Back handling is routed through the model instead of acting on the view, so the same
        // FinishNavigation value is what the model's loginEvents carries.
        this.fragment.model.loginEvents.setValue(FinishNavigation)
    }

}
