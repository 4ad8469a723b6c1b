/*
 * Drives the password, unlock and confirmation reset screens. It validates an email, resolves the
 * account's cluster configuration, and calls the matching authentication endpoint. On init it
 * publishes the screen and an empty field, and logs a page view chosen by resetScreen. submitEmail
 * either flags the field or launches a request. Success emits ExitToLoginNavigation with a
 * per-screen string. Failure is classified, tracked as ResetFailure, and shown as a network dialog
 * or error text. `email` must be set before submitEmail, since that is what it reads.
 */
package co.zenrivel.zenrivel.home.reset

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextString
import com.google.android.gms.internal.mlkit_vision_face.G_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import config.DebugConfig
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import retrofit2.HttpException
import analytics.Analytics
import analytics.Analytics2

class ResetViewModel(
    val resetScreen: ResetScreen
) : BooleanViewModel() {
    val authService = AuthenticationServiceHolder.service
    val clusterService = ServiceHolder.instance
    val analytics: Analytics = Analytics2.analytics

    val screenState = MutableLiveData<ResetScreen>()
    val fieldState = MutableLiveData<FieldState>()
    val displayText = MutableLiveData<DisplayText?>()
    val submitting = MutableLiveData<Boolean>()
    val navigation = SingleLiveEvent<ResetNavigation>()

    /**
     * Raw input. Validation and requests use its normalized form, while fieldState echoes it
     * untrimmed.
     */
    var email: String = ""

    init {
        screenState.value = resetScreen
        fieldState.value = FieldState("", false)
        when (resetScreen) {
            ResetScreen.Password -> PageViewed(PageName.RECOVER_PASSWORD)
            ResetScreen.Unlock -> PageViewed(PageName.UNLOCK_INSTRUCTIONS)
            ResetScreen.Confirmation -> PageViewed(PageName.CONFIRMATION_INSTRUCTIONS)
        }.also { Analytics2.logEvent(analytics, it) }
    }

    fun getNormalizedEmail(): String = email.trim().lowercase()

    fun submitEmail() {
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(getNormalizedEmail()).matches()
        when {
            emailValid -> {
                // The progress state is set and any old error is cleared before the coroutine
                // starts. On success submitting is left true, since the screen navigates away.
                submitting.value = true
                fieldState.value = FieldState(email, false)
                displayText.value = null
                viewModelScope.launch {
                    try {
                        val normed = getNormalizedEmail()
                        // A debug alias override takes precedence. When findClusterConfig yields
                        // null, the cluster is looked up from the normalized email instead.
                        val clusterOverride = DebugConfig.preferences.getString("ClusterOverrideAlias", null)
                        val configNew = ClusterConfigurationService.findClusterConfig(clusterOverride)
                            ?: clusterService.lookupUsingAccountLookupService(normed)
                        when (resetScreen) {
                            // Each endpoint URL is the cluster's webAppUrl with a screen-specific
                            // path appended, for example "/users/password".
                            ResetScreen.Password -> authService.authenticationApi.resetPassword("${configNew.webAppUrl}/users/password", getNormalizedEmail())
                            ResetScreen.Unlock -> authService.authenticationApi.requestUnlockInstructions("${configNew.webAppUrl}/users/unlock", getNormalizedEmail())
                            ResetScreen.Confirmation -> authService.authenticationApi.requestConfirmationInstructions("${configNew.webAppUrl}/users/confirmation", getNormalizedEmail())
                        }
                        // Navigation happens only if the request returned without throwing.
                        navigation.value = ExitToLoginNavigation(
                            when (resetScreen) {
                                ResetScreen.Password -> R.string.password_reset_instructions
                                ResetScreen.Unlock -> R.string.unlock_instructions
                                ResetScreen.Confirmation -> R.string.confirmation_instructions
                            }
                        )
                    }
                    catch (t: Throwable) {
                        submitting.value = false
                        // Connection, TLS, DNS, timeout and no-network failures map to NETWORK
                        // with no message. HTTP and all other failures map to UNKNOWN.
                        val errorState = when (t) {
                            is HttpException -> ErrorState(
                                ResetError.UNKNOWN,
                                G_2.b(t.response())?.errorDescription
                            )
                            is SSLException,
                            is SocketException,
                            is UnknownHostException,
                            is NoNetworkConnectionException,
                            is SocketTimeoutException -> ErrorState(
                                ResetError.NETWORK,
                                null
                            )
                            else -> ErrorState(
                                ResetError.UNKNOWN,
                                null
                            )
                        }
                        // toString turns a null message into the text "null" in the tracked
                        // properties.
                        val params = mutableMapOf<String?, Any?>(
                            "resetError" to errorState.resetError,
                            "resetErrorMessage" to errorState.errorMessage.toString(),
                            "resetScreen" to resetScreen.name,
                            "exceptionMessage" to t.message.toString()
                        )
                        (analytics as Analytics).trackEventWithProperties("ResetFailure", params)
                        // A non-blank message is shown verbatim. Without one, NETWORK opens the
                        // network error dialog and UNKNOWN shows generic correct-email text.
                        when {
                            errorState.errorMessage.isNullOrBlank() -> {
                                when (errorState.resetError) {
                                    ResetError.NETWORK -> navigation.value = NetworkErrorNavigation
                                    else -> displayText.value = DisplayTextResId(R.string.error_entry_correct_email_text)
                                }
                            }
                            else -> displayText.value = DisplayTextString(errorState.errorMessage)
                        }
                    }
                }
            }
            else -> {
                // An invalid address never reaches the network. The field is flagged, and
                // `submitting` is left as it was.
                fieldState.value = FieldState(email, true)
                displayText.value = DisplayTextResId(R.string.error_entry_invalid_email_text)
            }
        }
    }
}
