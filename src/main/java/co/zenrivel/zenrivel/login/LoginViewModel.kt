/*
 * Drives the email-and-password login screen. The constructor uses the stored auth token and the
 * initial email to choose the starting state. The UI then reads LiveData fields for mode, field
 * errors, error text and loading, while one-shot navigation goes through loginEvents. Typed text
 * lands in emailInput and passwordInput. submitButtonClicked either validates the email and starts
 * fetchLoginModeAndCheckForSamlConfigForEmail, or launches attemptPasswordLogin in viewModelScope.
 * Failures from attemptPasswordLogin go through handleLoginError, which maps the exception to an
 * ErrorState and then to a message, flagged fields or a no-network event, while success sets
 * authState to true and emits LoginSuccess.
 */
package co.zenrivel.zenrivel.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.models.SamlConfiguration
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.google.android.gms.internal.mlkit_vision_face.G_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import com.google.android.gms.internal.mlkit_vision_face_bundled.EmailCheck
import app.functions.ScreenCallback
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import android.content.Intent
import config.AppSettings
import app.lifecycle.SingleLiveEvent
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import analytics.Analytics

/**
 * The two SSO-related strings are read only in init, where together they seed samlState. authState
 * belongs to the caller and is written true on each successful login.
 */
class LoginViewModel(
    baseActivityErrorMessageJson: String?,
    loginCompleteRedirectUrl: String?,
    initialEmail: String?,
    val authState: MutableLiveData<Boolean> // true means we're logged in
) : BooleanViewModel() {

    /**
     * EMAIL_ONLY_MODE asks for the email first, and PASSWORD_LOGIN_MODE is chosen when an initial
     * email is already known; submitButtonClicked branches on which one is set.
     */
    enum class Mode {
        EMAIL_ONLY_MODE,
        PASSWORD_LOGIN_MODE,
    }

    val initialEmail: String? = initialEmail
    val clusterConfigurationService =
        ServiceHolder.instance
    val authenticationService =
        AuthenticationServiceHolder.service
    val userPreferences = ErrorLogger()
    val analytics: Analytics = tracking.analytics
    val loginModeState = MutableLiveData<Any>()
    val samlState = MutableLiveData<AlertMessageData?>()
    val mode = MutableLiveData<Mode>()
    val emailFieldState = MutableLiveData<FieldState>()
    val passwordFieldState = MutableLiveData<FieldState>()
    val errorMessage = MutableLiveData<DisplayText?>()
    val loadingState = MutableLiveData<Boolean>()
    val loginEvents = SingleLiveEvent<Any>()
    /**
     * Passed with !! to createAccessTokenViaPassword, so it must be set before
     * attemptPasswordLogin sends a request; submitButtonClicked also treats a non-null value as a
     * reason to go straight to password login.
     */
    var verifier: AppSettings? = null
    /**
     * Starts from the initial email, or empty when there is none, so the prefilled field and the
     * input agree.
     */
    var emailInput: String = initialEmail.orEmpty()
    var passwordInput: String = ""
    var pendingSaml: String? = null
    var samlConfiguration: SamlConfiguration? = null
    var codeVerifier: String? = null

    /**
     * Exactly one of three starts applies. A stored auth token logs in at once and emits
     * LoginSuccess without setting mode or field states. A null or blank initial email starts in
     * EMAIL_ONLY_MODE with empty fields. Otherwise the screen starts in PASSWORD_LOGIN_MODE with
     * the email prefilled. Both non-token branches set samlState only when the error JSON and the
     * redirect URL are both non-null.
     */
    init {
        if (authenticationService.tokenStore.getAuthToken() != null) {
            authState.value = true
            loginEvents.setValue(LoginSuccess)
        } else if (initialEmail.isNullOrBlank()) {
            loginModeState.setValue(Any())
            if (baseActivityErrorMessageJson != null && loginCompleteRedirectUrl != null) {
                samlState.setValue(
                    AlertMessageData(
                        baseActivityErrorMessageJson,
                        loginCompleteRedirectUrl
                    )
                )
            }
            mode.setValue(Mode.EMAIL_ONLY_MODE)
            emailFieldState.setValue(
                FieldState(
                    "",
                    false
                )
            )
            passwordFieldState.setValue(
                FieldState(
                    "",
                    false
                )
            )
        } else {
            loginModeState.setValue(Any())
            if (baseActivityErrorMessageJson != null && loginCompleteRedirectUrl != null) {
                samlState.setValue(
                    AlertMessageData(
                        baseActivityErrorMessageJson,
                        loginCompleteRedirectUrl
                    )
                )
            }
            mode.setValue(Mode.PASSWORD_LOGIN_MODE)
            emailFieldState.setValue(
                FieldState(
                    initialEmail,
                    false
                )
            )
            passwordFieldState.setValue(
                FieldState(
                    "",
                    false
                )
            )
        }
    }

    /**
     * Checks locally before any network call: a blank password such as "   " flags both fields and
     * shows the unauthorized message, and no request is made.
     */
    suspend fun attemptPasswordLogin() {
        if (passwordInput.isBlank()) {
            emailFieldState.setValue(
                FieldState(
                    emailInput,
                    true
                )
            )
            passwordFieldState.setValue(
                FieldState(
                    passwordInput,
                    true
                )
            )
            errorMessage.setValue(DisplayTextResId(R.string.unauthorized_login_attempt))
            return
        }
        // Loading goes on before the request, and resetFieldsToInput clears earlier error flags
        // and text while keeping what the user typed.
        loadingState.setValue(true)
        resetFieldsToInput()
        try {
            authenticationService.createAccessTokenViaPassword(normalizedEmail(), passwordInput, verifier!!)
            authState.setValue(true)
            loginEvents.setValue(LoginSuccess)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleLoginError(LoginEventHandler(this, 1), e)
        }
    }

    /**
     * The browser's answer to the SSO request: its authorization code goes on to the token
     * exchange, and an answer without one is a failure.
     */
    fun ssoSuccess(data: Intent) {
        val code = AuthorizationResponse.fromIntent(data)?.authorizationCode
        if (code == null) {
            ssoFailed(AuthorizationException.fromIntent(data))
            return
        }
        // The token exchange for the code runs in viewModelScope, so it is cancelled together with
        // the ViewModel.
        viewModelScope.launch { ssoSuccess(code) }
    }

    /**
     * Ends loading. The exception is logged through userPreferences only when the intent carried
     * one; a null exception just stops loading.
     */
    fun ssoFailed(exception: AuthorizationException?) {
        loadingState.setValue(false)
        exception?.let { userPreferences.logException("SsoAuthorization", it, false) }
    }

    fun resetFieldsToInput() {
        passwordFieldState.setValue(FieldState(passwordInput, false))
        emailFieldState.setValue(FieldState(emailInput, false))
        errorMessage.setValue(null)
    }

    fun normalizedEmail(): String {
        return emailInput.trim().lowercase(Locale.ROOT)
    }

    /**
     * Turns any login failure into an ErrorState. The callback runs before the UI is updated.
     * Loading is always turned off first, whatever the error type.
     */
    fun handleLoginError(onError: (Any?, Any?) -> Any?, e: Exception) {
        loadingState.setValue(false)
        val loginErrorResult: ErrorState
        if (e is HttpException) {
            // When the parsed error body is present, it supplies error and errorDescription; a
            // null result falls back to UNKNOWN with no message.
            val errorResponse = G_2.b(e.response())
            if (errorResponse != null) {
                // An "invalid_grant" error becomes NOT_AUTHORIZED with no message, while any other
                // error keeps the server's description.
                if ("invalid_grant" == errorResponse.error) {
                    loginErrorResult = ErrorState(LoginError.NOT_AUTHORIZED, null)
                } else {
                    loginErrorResult = ErrorState(LoginError.UNKNOWN, errorResponse.errorDescription)
                }
            } else {
                loginErrorResult = ErrorState(LoginError.UNKNOWN, null)
            }
        } else if (e is SSLException || e is SocketException || e is UnknownHostException || e is NoNetworkConnectionException || e is SocketTimeoutException) {
            loginErrorResult = ErrorState(LoginError.NETWORK, null)
        } else {
            loginErrorResult = ErrorState(LoginError.UNKNOWN, null)
        }
        onError(e, loginErrorResult)
        val message = loginErrorResult.errorMessage
        // A non-blank server description is shown as is and returns early, so no field is flagged.
        // For example, an HTTP error described as "Account locked" shows exactly that text.
        if (!message.isNullOrBlank()) {
            errorMessage.setValue(DisplayTextString(message))
            return
        }
        val loginError = loginErrorResult.loginError
        // NOT_AUTHORIZED flags both fields, NETWORK navigates away instead of showing text, and
        // UNKNOWN without a message shows the generic invalid_auth_0 text.
        if (loginError === LoginError.NOT_AUTHORIZED) {
            errorMessage.setValue(DisplayTextResId(R.string.unauthorized_login_attempt))
            emailFieldState.setValue(
                FieldState(
                    emailInput,
                    true
                )
            )
            passwordFieldState.setValue(
                FieldState(
                    passwordInput,
                    true
                )
            )
        } else if (loginError === LoginError.NETWORK) {
            loginEvents.setValue(NoNetworkNavigation.INSTANCE)
        } else {
            errorMessage.setValue(DisplayTextResId(R.string.invalid_auth_0))
        }
    }

    fun submitButtonClicked() {
        val currentMode = mode.value
        val email = initialEmail

        // Password login runs when the mode is neither EMAIL_ONLY_MODE nor PASSWORD_LOGIN_MODE
        // with a non-empty initial email and no cluster yet. Every other case validates the email below.
        if (currentMode != Mode.EMAIL_ONLY_MODE &&
            (currentMode != Mode.PASSWORD_LOGIN_MODE || email == null || email.isEmpty() || verifier != null)) {
            viewModelScope.launch {
                attemptPasswordLogin()
            }
            return
        }

        // An invalid format flags only the email field and shows the format message; a valid one
        // turns loading on and fetches the login mode for the normalized email.
        if (!EmailCheck.isEmailAddress(normalizedEmail())) {
            emailFieldState.setValue(
                FieldState(
                    emailInput,
                    true
                )
            )
            errorMessage.setValue(DisplayTextResId(R.string.invalid_email_format))
        } else {
            loadingState.setValue(true)
            resetFieldsToInput()
            viewModelScope.launch {
                this@LoginViewModel.fetchLoginModeAndCheckForSamlConfigForEmail()
            }
        }
    }
}
