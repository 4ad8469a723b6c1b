/*
 * Holds sign-up form state and turns sign-up failures into errors the user can see. On creation it
 * logs a SIGN_UP page view and sets both field states to an empty string with false. restoreInputs
 * rebuilds those states from the saved email and confirmEmail strings and clears the three message
 * slots. reportSignUpError stops loading, classifies the exception and reports it to analytics. It
 * then emits either a network event or an error message.
 */
package co.zenrivel.zenrivel.signup

import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import analytics.Analytics
import analytics.Analytics2
import analytics.AnalyticsTracker
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.network.services.AuthenticationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextString
import com.google.android.gms.internal.mlkit_vision_face.H_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.net.ssl.SSLException
import retrofit2.HttpException

class SignUpViewModel : BooleanViewModel() {
    val clusterConfigurationService = ServiceHolder.instance
    val authenticationService: AuthenticationService = AuthenticationServiceHolder.service
    val analytics: Analytics = Analytics2.analytics
    val errorMessage = SingleLiveEvent<DisplayText?>()
    val networkErrorEvent = SingleLiveEvent<SignUpBase>()
    val emailState = MutableLiveData<FieldState?>()
    val confirmEmailState = MutableLiveData<FieldState?>()
    val firstState = MutableLiveData<DisplayText?>()
    val secondState = MutableLiveData<DisplayText?>()
    val thirdState = MutableLiveData<DisplayText?>()
    val loading12 = MutableLiveData<Boolean>()
    var email = ""
    var confirmEmail = ""
    var started = false
    var pending = false

    init {
        Analytics2.logEvent(analytics, PageViewed(PageName.SIGN_UP))
        emailState.value = FieldState("", false)
        confirmEmailState.value = FieldState("", false)
    }

    fun reportSignUpError(fullName: String, exception: Exception) {
        // Loading is cleared first, so it ends on every error path.
        loading12.value = false

        // Three outcomes are possible. An HTTP error whose body parses into a non-empty errors map
        // becomes INVALID_RESOURCE, with the first key capitalized followed by that key's last
        // message; for example, errors {"email": ["is taken"]} gives "Email is taken". An empty
        // map or an unparsed body gives UNKNOWN. Connection-level exceptions give NETWORK.
        val errorBulk = when (exception) {
            is HttpException -> H_2.b(exception.response())
                ?.let { response ->
                    if (response.errors.keys.isNotEmpty()) {
                        // If the first key's list is empty, lastOrNull yields null, so the message
                        // is null and the generic fallback text is shown even though the type
                        // stays INVALID_RESOURCE.
                        ErrorState2(
                            SignUpError.INVALID_RESOURCE,
                            response.errors.keys.first()
                                .let { key ->
                                    response.errors[response.errors.keys.first()]?.lastOrNull()
                                        ?.let { lastMessage ->
                                            "${key.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }} $lastMessage"
                                        }
                                }
                        )
                    } else {
                        ErrorState2(SignUpError.UNKNOWN, null)
                    }
                } ?: ErrorState2(SignUpError.UNKNOWN, null)
            is SSLException, is SocketException, is UnknownHostException, is NoNetworkConnectionException, is SocketTimeoutException ->
                ErrorState2(SignUpError.NETWORK, null)
            else -> ErrorState2(SignUpError.UNKNOWN, null)
        }

        // Calling toString on a null message stores the text "null" instead of dropping the
        // property.
        val errorProperties = mutableMapOf<String?, Any?>(
            "signUpError" to errorBulk.signUpError,
            "signUpErrorMessage" to errorBulk.errorMessage.toString(),
            "exceptionMessage" to exception.message.toString()
        )

        (analytics as AnalyticsTracker).trackEventWithProperties(fullName, errorProperties)

        val errorMessage = errorBulk.errorMessage
        // A null or blank message falls back: NETWORK errors fire networkErrorEvent, and any other
        // type shows the generic email_confirmation_error string. A non-blank server message is
        // shown as it is.
        if (errorMessage.isNullOrBlank()) {
            when (errorBulk.signUpError) {
                SignUpError.NETWORK -> {
                    this.networkErrorEvent.value = CoroutineDispatcherHolder
                }
                else -> {
                    this.errorMessage.value =
                        DisplayTextResId(R.string.email_confirmation_error)
                }
            }
        } else {
            this.errorMessage.value = DisplayTextString(errorMessage)
        }
    }

    /**
     * The three message slots are set to null, so earlier errors do not persist after the inputs
     * are restored.
     */
    fun restoreInputs() {
        confirmEmailState.value = FieldState(confirmEmail, false)
        emailState.value = FieldState(email, false)
        firstState.value = null
        secondState.value = null
        thirdState.value = null
    }

    fun getNormalizedEmail(): String {
        return email.trim().lowercase(Locale.ROOT)
    }

}
