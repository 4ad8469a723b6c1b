package co.zenrivel.zenrivel.login

import app.functions2.Function1
import app.lambda.DispatchLambda
import app.ui.binding.LoginFormBinding
import binding.OAuthEndpoints
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.RemoteException
import android.util.Base64
import android.view.View
import binder.TabsCallbackContract
import browser.AnyBrowser
import browser.BrowserFilter
import browser.BrowserInfo
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.external.ExternalLauncher
import com.google.android.gms.internal.mlkit_vision_common.H2_2
import com.google.android.gms.internal.mlkit_vision_common.H3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2
import customtabs.ColorParamsBuilder
import customtabs.TabsCallback
import customtabs.TabsClient
import logging.AuthLogger
import navigation.NavOptionsBuilder
import session.TabSession
import tabintent.TabIntentBuilder
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import net.openid.appauth.AuthorizationManagementActivity
import app.ui.binding.AuthorizationRequest

/**
 * Routes one observed value to a handler chosen by caseIndex, fixed when the observer is built.
 * Indexes 0 to 6 each expect a certain payload type, and a wrong type throws ClassCastException.
 * Any other index ignores the payload and acts as a back press.
 */
class LoginFragmentObserver(val fragment: LoginFragment, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when(caseIndex ) {
        0 -> {
            onAlertMessage(p0 as AlertMessageData?)
            val kotlin = Unit
            return kotlin
        }
        1 -> {
            onEmailField(p0 as FieldState)
            val kotlin = Unit
            return kotlin
        }
        2 -> {
            onPasswordField(p0 as FieldState)
            val kotlin = Unit
            return kotlin
        }
        3 -> {
            onErrorText(p0 as DisplayText?)
            val kotlin = Unit
            return kotlin
        }
        4 -> {
            onMode(p0 as LoginViewModel.Mode?)
            val kotlin = Unit
            return kotlin
        }
        5 -> {
            onProgress(p0 as Boolean)
            val kotlin = Unit
            return kotlin
        }
        6 -> {
            onNavigation(p0 as LoginNavigationTarget?)
            val kotlin = Unit
            return kotlin
        }
        else -> {
            onBackPressed()
            val kotlin = Unit
            return kotlin
        }
        }
    }

    private fun onAlertMessage(alertMessageData: AlertMessageData?) {
        if (alertMessageData != null) {
            
            val dialog =
                    GenericDialogFactory.create(
                            this.fragment.getString(R.string.login_not_allowed_alert_title),
                            alertMessageData.message,
                            this.fragment.getString(R.string.login_not_allowed_alert_positive_button_text),
                            null,
                            this.fragment.getString(R.string.cancel),
                            null,
                            null,
                            PageName.GENERIC_DIALOG,
                            744
                    )

            dialog.setClickListeners(
                    DispatchLambda(
                            22,
                            Uri.parse(alertMessageData.url),
                            this.fragment
                    )
            )
            val childFragmentManager = this.fragment.getParentFragmentManager()

            dialog.show(childFragmentManager, "LOGIN_NOT_ALLOWED_ALERT")
        }

    }

    private fun onEmailField(fieldState: FieldState) {
        val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding

        // Skips setText when the text already matches, so echoing the state back doesn't reset the
        // cursor or re-fire text-change listeners.
        if (loginFormBinding.emailInput.text.toString() != fieldState.text) {
            loginFormBinding.emailInput.setText(fieldState.text)
        }

        loginFormBinding.emailInput.inError = fieldState.inError
    }

    private fun onPasswordField(fieldState: FieldState) {
        val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding

        // Same guard as the email field: only differing text is written back.
        if (loginFormBinding.passwordInput.text.toString() != fieldState.text) {
            loginFormBinding.passwordInput.setText(fieldState.text)
        }

        loginFormBinding.passwordInput.inError = fieldState.inError
    }

    private fun onErrorText(displayText: DisplayText?) {
        if (displayText != null) {
            val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            // 0 is View.VISIBLE and 8 is View.GONE.
            loginFormBinding.errorMessage.visibility = 0
            val requireContext: Context = this.fragment.requireContext()
            loginFormBinding.errorMessage.text = displayText.getText(requireContext)
        } else {
            val loginFormBinding2: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            loginFormBinding2.errorMessage.visibility = 8
        }

    }

    private fun onMode(mode: LoginViewModel.Mode?) {
        // A null mode maps to -1 and lands in the warning branch.
        val modeIndex: Int = if (mode == null) -1 else LoginFragmentWhenMappings.`$SwitchMap$co$zenrivel$zenrivel$login$LoginViewModel$Mode`[mode.ordinal]
        when(modeIndex) {
        1 -> {
            val loginFormBinding: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            // Runs only when the password row is shown, so repeating the same mode does nothing.
            // IME action 6 is DONE, since email is now the last field.
            if (loginFormBinding.passwordLabel.visibility == View.VISIBLE) {
                loginFormBinding.submitButton.setText(R.string.forgot_password_label)
                loginFormBinding.passwordLabel.visibility = View.GONE
                loginFormBinding.passwordInput.visibility = View.GONE
                loginFormBinding.emailInput.imeOptions = 6
            }
        }
        2 -> {
            val loginFormBinding2: LoginFormBinding = this.fragment.binding!! as LoginFormBinding
            // Runs only when the password row is hidden. IME action 5 is NEXT, moving focus on to
            // the password field.
            if (loginFormBinding2.passwordLabel.visibility == View.GONE) {
                loginFormBinding2.passwordLabel.visibility = View.VISIBLE
                loginFormBinding2.passwordInput.visibility = View.VISIBLE
                loginFormBinding2.submitButton.setText(R.string.create_an_account_label)
                loginFormBinding2.emailInput.imeOptions = 5
            }
        }
        else -> {
            val message: String = "Unknown mode $mode"
            fragment.helper.logWarningException("LoginFragment", Throwable(message), false)
        }
        }
    }

    private fun onProgress(showButtonProgress: Boolean) {
        // Inputs stay disabled while the submit button shows progress, so fields can't change
        // during a request.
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

    private fun onNavigation(loginNavigationTarget: LoginNavigationTarget?) {
        if (loginNavigationTarget is NoNetworkNavigation) {
            val genericDialogFactory: GenericDialogFactory = GenericDialog.factory
            val goIntoMain: Context = this.fragment.requireContext()
            genericDialogFactory.createInfoDialog(goIntoMain).show(this.fragment.getParentFragmentManager(), "WifiErrorMessage")
        } else if (loginNavigationTarget is LoginSuccess) {
            // Pops back to the carousel destination and keeps it, because inclusive is false.
            L_2.a(this.fragment).popBackStack(R.id.general_fragment_carousel_version, false)
        } else if (loginNavigationTarget is SsoNavigation) {
            val strLoginHint: String = loginNavigationTarget.loginHint
            val loginViewModel = this.fragment.model as LoginScreenViewModel

            EmojiMetadataReader.getInstance() as ExternalLauncher
            val clusterConfig = loginNavigationTarget.clusterConfig
            val activityResultLauncher = this.fragment.activityResultLauncher
            // Both endpoints hang off the cluster's base URL. The authorize page asks for a layout
            // without header and footer.
            val authorizationEndpoint = Uri.parse(clusterConfig.baseUrl() + "/oauth/authorize?layout=pages_without_header_footer")
            val tokenEndpoint = Uri.parse(clusterConfig.baseUrl() + "/oauth/token")
            val endpoints = OAuthEndpoints(authorizationEndpoint, tokenEndpoint, null, null)
            val clientId: String = clusterConfig.clientId()
            // This redirect must match what the app handles, or the authorization response can't
            // come back to it.
            val redirectUri = Uri.parse("zenrivel://oauth/android")
            val additionalParameters = HashMap<String, String>()
            H3_2.b(clientId, "client ID cannot be null or empty")
            H3_2.b("code", "expected response type cannot be null or empty")
            H3_2.c(redirectUri, "redirect URI cannot be null or empty")

            val stateRandom = SecureRandom()
            val stateBytes = ByteArray(16)
            stateRandom.nextBytes(stateBytes)
            // The same flags turn 16 random bytes into a 22-character URL-safe state, so it can go
            // into the query string without escaping.
            val state: String? = Base64.encodeToString(stateBytes, 11)
            if (state != null) {
                H3_2.b(state, "state cannot be empty if defined")
            }

            val nonceRandom = SecureRandom()
            val nonceBytes = ByteArray(16)
            nonceRandom.nextBytes(nonceBytes)
            val nonce: String? = Base64.encodeToString(nonceBytes, 11)
            if (nonce != null) {
                H3_2.b(nonce, "nonce cannot be empty if defined")
            }

            // PKCE code verifier and its challenge
            val verifierRandom = SecureRandom()
            val verifierBytes = ByteArray(64)
            verifierRandom.nextBytes(verifierBytes)
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING. 64 random bytes encode to 86 characters,
            // inside PKCE's 43 to 128 range, with no '+', '/', '=' or line breaks.
            var codeVerifier: String? = Base64.encodeToString(verifierBytes, 11)
            val codeChallenge: String?
            var codeChallengeMethod: String?
            if (codeVerifier != null) {
                H3_2.a("codeVerifier length is shorter than allowed by the PKCE specification",
                        43 <= codeVerifier.length)
                H3_2.a("codeVerifier length is longer than allowed by the PKCE specification",
                        codeVerifier.length <= 128)
                H3_2.a("codeVerifier string contains illegal characters",
                        net.openid.appauth.h_2.a.matcher(codeVerifier).matches())
                // SHA-256 of the verifier's ISO-8859-1 bytes gives 32 bytes, which encode to a
                // 43-character S256 challenge. If the device has no SHA-256, the challenge is the
                // verifier itself.
                codeChallenge = try {
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.update((codeVerifier as java.lang.String).getBytes("ISO_8859_1"))
                    Base64.encodeToString(digest.digest(), 11)
                } catch (e: NoSuchAlgorithmException) {
                    AuthLogger.getInstance()
                            .log(5, "SHA-256 is not supported on this device! Using plain challenge", arrayOf<Any?>(e))
                    codeVerifier
                } catch (e: UnsupportedEncodingException) {
                    AuthLogger.getInstance().log(6, "ISO-8859-1 encoding not supported on this device!", arrayOf<Any?>(e))
                    // Rethrown rather than falling back, so no request is launched with a
                    // challenge that can't be computed.
                    throw IllegalStateException("ISO-8859-1 encoding not supported", e)
                }
                // SHA-256 is probed again here so the declared method matches how the challenge
                // was built: "plain" only when the digest was unavailable above.
                codeChallengeMethod = "plain"
                try {
                    MessageDigest.getInstance("SHA-256")
                    codeChallengeMethod = "S256"
                } catch (e: NoSuchAlgorithmException) {
                    // keeps the plain method
                }
            } else {
                codeVerifier = null
                codeChallenge = null
                codeChallengeMethod = null
            }
            // strLoginHint is a non-null String here, so only an empty hint fails this check.
            H3_2.b(strLoginHint, "login hint must be null or not empty")
            val request = AuthorizationRequest(endpoints, clientId, "code", redirectUri, null, strLoginHint,
                    null, null, null, state, nonce, codeVerifier, codeChallenge, codeChallengeMethod, null, null, null,
                    GeneralUtils.toReadOnlyMap(additionalParameters))

            val defaultFilter: BrowserFilter = AnyBrowser.instance
            val browserFilter: BrowserFilter =
                    if (loginNavigationTarget.customBrowser) androidx.constraintlayout.core.state.b_2(25) else defaultFilter
            val authService = androidx.work.impl.model.v_2(this.fragment.requireContext(),
                    net.openid.appauth.a_2(browserFilter))
            val tabsManager = authService.d as androidx.work.impl.model.i_2
            val connectionLatch = tabsManager.e as CountDownLatch
            try {
                // Waits at most one second for the custom tabs service to connect. After a timeout
                // the client may still be null, and the flow continues without a session.
                connectionLatch.await(1L, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                AuthLogger.getInstance().log(4, "Interrupted while waiting for browser connection", arrayOf<Any?>())
                // Releases the latch on interrupt so nothing else waiting on it stays blocked.
                connectionLatch.countDown()
            }
            val tabsClient = (tabsManager.d as AtomicReference<*>).get() as TabsClient?
            var session: TabSession?
            if (tabsClient != null) {
                val callback = TabsCallback()
                callback.attachInterface(callback, TabsCallbackContract.descriptor)
                Handler(Looper.getMainLooper())
                val service = tabsClient.service
                val created = try {
                    service.newSession(callback)
                } catch (e: RemoteException) {
                    false
                }
                // A session exists only when the client connected and newSession succeeded. A
                // RemoteException counts as failure, and the tab then opens without a session.
                session = if (created) TabSession(service, callback, tabsClient.componentName) else null
                if (session == null) {
                    AuthLogger.getInstance()
                            .log(5, "Failed to create custom tabs session through custom tabs client", arrayOf<Any?>())
                }
            } else {
                session = null
            }

            val intentBuilder = TabIntentBuilder()
            val viewIntent = Intent("android.intent.action.VIEW")
            intentBuilder.intent = viewIntent
            intentBuilder.colorParams = ColorParamsBuilder()
            intentBuilder.enabled = true
            if (session != null) {
                viewIntent.setPackage((session.componentName as ComponentName).packageName)
                val sessionCallback = session.callback as TabsCallback
                val extras = Bundle()
                // Attaching the callback binder under the session extra ties the opened tab to
                // this session. The package is pinned to the same component that created it.
                extras.putBinder("android.support.customtabs.extra.SESSION", sessionCallback)
                viewIntent.putExtras(extras)
            }
            val customTabsIntent = intentBuilder.build()
            val browser = authService.e as BrowserInfo?
            if (browser == null) {
                // No browser matched the filter, so the authorization intent has nowhere to go.
                throw ActivityNotFoundException()
            }

            val uriBuilder = (request.configuration.authorizationEndpoint as Uri).buildUpon()
                    .appendQueryParameter("redirect_uri", request.redirectUri.toString())
                    .appendQueryParameter("client_id", request.clientId)
                    .appendQueryParameter("response_type", request.responseType)
            H2_2.a(uriBuilder, "display", request.display)
            H2_2.a(uriBuilder, "login_hint", request.loginHint)
            H2_2.a(uriBuilder, "prompt", request.prompt)
            H2_2.a(uriBuilder, "ui_locales", request.uiLocales)
            H2_2.a(uriBuilder, "state", request.state)
            H2_2.a(uriBuilder, "nonce", request.nonce)
            H2_2.a(uriBuilder, "scope", request.scope)
            H2_2.a(uriBuilder, "response_mode", request.responseMode)
            val requestCodeVerifier = request.codeVerifier
            // The challenge and method are appended only when a verifier exists, so a request
            // without PKCE sends neither.
            if (requestCodeVerifier != null) {
                uriBuilder.appendQueryParameter("code_challenge", request.codeChallenge)
                        .appendQueryParameter("code_challenge_method", request.codeChallengeMethod)
            }
            H2_2.a(uriBuilder, "claims", request.claims)
            H2_2.a(uriBuilder, "claims_locales", request.claimsLocales)
            // additionalParameters is empty here, so this loop adds nothing unless entries are put
            // into that map first.
            for (entry in (request.additionalParameters as Map<*, *>).entries) {
                uriBuilder.appendQueryParameter(entry.key as String, entry.value as String)
            }
            val authUri = uriBuilder.build()
            val useCustomTab: Boolean = browser.useCustomTab
            val authIntent: Intent = if (useCustomTab) {
                customTabsIntent.c as Intent
            } else {
                Intent("android.intent.action.VIEW")
            }
            // Pins the browser chosen by the filter, whether the intent is a custom tab or a plain
            // VIEW.
            authIntent.setPackage(browser.packageName)
            authIntent.setData(authUri)
            AuthLogger.getInstance().log(3, "Using %s as browser for auth, custom tab = %s",
                    arrayOf<Any?>(authIntent.getPackage(), useCustomTab.toString()))
            val serviceContext = authService.c as Context
            val managementIntent = Intent(serviceContext, AuthorizationManagementActivity::class.java)
            managementIntent.putExtra("authIntent", authIntent)
            managementIntent.putExtra("authRequest", request.a())
            managementIntent.putExtra("authRequestType", "authorization")
            // The complete and cancel intents are null, so the result comes back only through
            // activityResultLauncher.
            managementIntent.putExtra("completeIntent", null as Parcelable?)
            managementIntent.putExtra("cancelIntent", null as Parcelable?)
            activityResultLauncher.launch(managementIntent)

            // Under PKCE only the challenge goes into the URL. The verifier is kept on the view
            // model so it can be sent with this request's token exchange.
            loginViewModel.codeVerifier = requestCodeVerifier
        } else if (loginNavigationTarget is SocialSignIn) {
            val email: String = loginNavigationTarget.email
            // Opens the pending screen as a LOGIN sign-in with the entered email. Options are
            // copied from the builder with inclusive fixed to false.
            val navigator = L_2.a(this.fragment)
            val signInType = SocialLoginViewModel.SignInType.LOGIN
            val bundle = Bundle()
            bundle.putSerializable("SIGN_IN_TYPE_KEY", signInType)
            bundle.putString("EMAIL_KEY", email)
            val optionsBuilder = NavOptionsBuilder()
            androidx.compose.material3.b_2.x(optionsBuilder)
            val singleTop = optionsBuilder.singleTop
            val options = optionsBuilder.options
            options.singleTop = singleTop
            options.restoreState = optionsBuilder.restoreState
            val popUpToId = optionsBuilder.popUpToId
            val saveState = optionsBuilder.saveState
            options.popUpToId = popUpToId
            options.inclusive = false
            options.saveState = saveState
            navigator.navigate(R.id.pending_active_plook_fragment, bundle, options.build())
        } else if (loginNavigationTarget is FinishNavigation) {
            this.fragment.requireActivity().finish()
        } else if (loginNavigationTarget is SignUpNavigationState) {
            // Same option copying as the social branch, with no arguments for the invites graph.
            val navigator = L_2.a(this.fragment)
            val optionsBuilder = NavOptionsBuilder()
            androidx.compose.material3.b_2.x(optionsBuilder)
            val singleTop = optionsBuilder.singleTop
            val options = optionsBuilder.options
            options.singleTop = singleTop
            options.restoreState = optionsBuilder.restoreState
            val popUpToId = optionsBuilder.popUpToId
            val saveState = optionsBuilder.saveState
            options.popUpToId = popUpToId
            options.inclusive = false
            options.saveState = saveState
            navigator.navigate(R.id.nav_graph_accept_invites_v3, null, options.build())
        } else {
            // A null target also ends up here and throws, since every branch above is a type
            // check.
            throw NoWhenBranchMatchedException()
        }

    }

    /**
     * Back posts FinishNavigation, so leaving goes through the same navigation event instead of
     * finishing the activity directly.
     */
    private fun onBackPressed() {
        (this.fragment.model as LoginScreenViewModel).loginEvents.setValue(FinishNavigation)
    }

}
