/*
 * Sends Google ID tokens to the authentication API to sign a user in or sign one up, reporting
 * progress through the inherited loading value. Each call builds its request from the token and
 * the cluster config read at construction. It subscribes on the IO scheduler, observes on the main
 * one and keeps its observer in disposables. On success it tracks an analytics event, stores the
 * returned token for that cluster and sets the caller's authState to true, while failures go to
 * the shared error handler. A sign-up rejected with HTTP 409 instead switches signInType to LOGIN
 * and repeats the token through signInWithGoogle.
 */
package co.zenrivel.zenrivel.login

import analytics.Analytics
import analytics.AnalyticsProvider
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.network.data.requests.GoogleSignInRequest
import co.zenrivel.zenrivel.network.data.requests.GoogleSignUpRequest
import co.zenrivel.zenrivel.network.data.requests.GoogleSignUpUser
import co.zenrivel.zenrivel.network.services.AuthenticationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayTextResId
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.lifecycle.SingleLiveEvent
import app.network.serialization.AuthToken
import retrofit2.HttpException
import schedulers.SchedulerFactory

class SocialLoginViewModel(
    signInType: SignInType,
    val email: String?,
    val authState: MutableLiveData<Boolean>,
) : BooleanViewModel() {
    /**
     * The current value is read in the sign-up 409 branch to choose the analytics error label.
     */
    enum class SignInType {
        LOGIN,
        SIGN_UP,
    }

    val authenticationService: AuthenticationService = AuthenticationServiceHolder.service
    private val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    val analytics: Analytics = AnalyticsProvider.analytics
    /**
     * Requests deliver their results on this scheduler, so the callbacks can set LiveData values
     * directly.
     */
    private val mainScheduler = SchedulerFactory.mainScheduler()
    private val ioScheduler = Schedulers.io()
    /**
     * Starts as the constructor's value. Sign-up changes it to LOGIN when it gets a 409.
     */
    val signInType = MutableLiveData<SignInType>().apply { value = signInType }
    val emailLiveData = MutableLiveData<String>().apply { value = email }
    /**
     * Read when signUpWithGoogle builds its user details, so it must be set before that call;
     * sign-in does not use it.
     */
    var optedIn = false

    /**
     * Read once at construction, so every request and every storeToken call in this class uses
     * this same config.
     */
    val clusterConfig = ServiceHolder.instance.getDefaultClusterConfig()
    /**
     * Starts with the config's Google client id.
     */
    val clusterName = MutableLiveData<Any>().apply { value = clusterConfig.googleClientId }
    val loginResult = MutableLiveData<Any>()
    val loginEvent = SingleLiveEvent<Any>()

    /** Google's own sign-in step failed: loading ends and the sign-in error text shows. */
    fun googleSignInFailed(e: Exception) {
        loading.value = false
        loginResult.value = DisplayTextResId(R.string.google_sign_in_error)
    }

    // signing In
    fun signInWithGoogle(idToken: String) {
        // Set before the request is built and cleared at the start of both callbacks.
        loading.value = true
        val clusterConfigResp = clusterConfig
        // The request carries the ID token, a fixed redirect URI, and the client id and secret
        // from the cluster config.
        val googleSignInRequest =
            GoogleSignInRequest(
                idToken,
                "exampleapp://oauth.example/android",
                clusterConfigResp.clientId(),
                clusterConfigResp.clientSecret(),
            )

        val single =
            authenticationService.authenticationApi.googleSignIn(googleSignInRequest)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
        // The first lambda handles success and the second any error. The observer is also a
        // Disposable, which is why it can be added to disposables.
        val observer =
            ConsumerSingleObserver<AuthToken>(
                {
                    loading.value = false
                    analytics.trackEventWithProperties(
                        AnalyticsTracker.EVENT_PRODUCTIVE_RESPONSE,
                        mutableMapOf<String?, Any?>(
                            AnalyticsTracker.CATEGORY_KEY to AnalyticsTracker.LABEL_NATIVE_APP,
                            AnalyticsTracker.TYPE_KEY to AnalyticsTracker.EVENT_GOOGLE,
                            AnalyticsTracker.LABEL_KEY to AnalyticsTracker.LABEL_SUCCESS,
                        ),
                    )
                    // The token is stored for the cluster and the shared authState set. This view
                    // model does no navigation itself.
                    authenticationService.storeToken(it, clusterConfig)
                    authState.value = true
                },
                {
                    loading.value = false
                    // HTTP failures and all other failures go to the shared error handler.
                    when (it) {
                        is HttpException -> {
                            errorHandler.handleError(this@SocialLoginViewModel, "GoogleSignIn", it)
                        }
                        else -> {
                            errorHandler.handleError(this@SocialLoginViewModel, "GoogleSignIn", it)
                        }
                    }
                },
            )
        // Subscribing starts the request. Adding the observer to the view model's disposables lets
        // them cancel it if they are cleared before it finishes.
        single.subscribe(observer)
        disposables.add(observer)
    }

    // signing up
    fun signUpWithGoogle(
        idToken: String,
        firstName: String?,
        lastName: String?,
    ) {
        loading.value = true
        // Null first or last names become empty strings. optedIn is read at this moment, so a
        // later change does not affect this request.
        val googleDetails =
            GoogleSignUpUser(
                firstName.orEmpty(),
                lastName.orEmpty(),
                optedIn,
            )
        val clusterConfigResp = clusterConfig

        // The same fields as the sign-in request, plus the user details.
        val googleSignInRequest =
            GoogleSignUpRequest(
                googleDetails,
                idToken,
                "exampleapp://oauth.example/android",
                clusterConfigResp.clientId(),
                clusterConfigResp.clientSecret(),
            )

        val single =
            authenticationService.authenticationApi.googleSignUp(googleSignInRequest)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
        val observer =
            ConsumerSingleObserver<AuthToken>(
                {
                    loading.value = false
                    analytics.trackEventWithProperties(
                        AnalyticsTracker.EVENT_PRODUCTIVE_RESPONSE,
                        mutableMapOf<String?, Any?>(
                            AnalyticsTracker.CATEGORY_KEY to AnalyticsTracker.LABEL_NATIVE_APP,
                            AnalyticsTracker.TYPE_KEY to AnalyticsTracker.EVENT_GOOGLE,
                            AnalyticsTracker.LABEL_KEY to AnalyticsTracker.LABEL_SUCCESS,
                        ),
                    )
                    authenticationService.storeToken(it, clusterConfig)
                    authState.value = true
                },
                {
                    loading.value = false
                    when (it) {
                        is HttpException -> {
                            // A 409 is not passed to the error handler. It is tracked and then
                            // retried as a sign-in with the same ID token, while any other HTTP
                            // code goes to the error handler.
                            if (it.code() == 409) {
                                val errorEventLabel =
                                    if (signInType.value == SignInType.LOGIN) {
                                        AnalyticsTracker.LABEL_NEW_USER
                                    } else {
                                        AnalyticsTracker.LABEL_EXISTING_USER
                                    }

                                val properties =
                                    mutableMapOf<String?, Any?>(
                                        AnalyticsTracker.CATEGORY_KEY to AnalyticsTracker.LABEL_NATIVE_APP,
                                        AnalyticsTracker.TYPE_KEY to AnalyticsTracker.EVENT_GOOGLE,
                                        AnalyticsTracker.ERROR_LABEL_KEY to errorEventLabel,
                                    )
                                analytics.trackEventWithProperties(
                                    AnalyticsTracker.ERROR_LOGIN,
                                    properties,
                                )
                                // Set before the retry so observers of signInType already see
                                // LOGIN while the sign-in request runs.
                                signInType.value = SignInType.LOGIN
                                // The retry has its own observer. Loading was cleared above, and
                                // the retry sets it again while its request runs.
                                signInWithGoogle(idToken)
                            } else {
                                errorHandler.handleError(this@SocialLoginViewModel, "GoogleSignUp", it)
                            }
                        }
                        else -> {
                            errorHandler.handleError(this@SocialLoginViewModel, "GoogleSignUp", it)
                        }
                    }
                },
            )
        single.subscribe(observer)
        disposables.add(observer)
    }
}
