/*
 * Decides where the app goes after the splash screen and posts that destination to
 * navigationState. On creation it logs a page view and starts one load that combines three
 * sources: the version check, the session (fetched only when authState is true), and the pending
 * onboarding flows. The combined result is checked in order: a required update wins, then a
 * missing session sends the user to login, then routeByUserStatus checks the role and onboarding
 * state. Load errors go to handleLoadError, and handleError can re-run the whole setup as a retry.
 */
package co.zenrivel.zenrivel.splash

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.analytics.events.UnsupportedLogin
import co.zenrivel.zenrivel.analytics.events.UnsupportedLoginReason
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.deeplink.DeepLinkNavigationPathResolver
import co.zenrivel.zenrivel.LaunchMainScreen
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.update.VersionCheckError
import co.zenrivel.zenrivel.update.VersionCheckResult
import co.zenrivel.zenrivel.update.VersionCheckerProvider
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.asStream
import co.zenrivel.zenrivel.utils.firstEmission
import co.zenrivel.zenrivel.utils.mapNotNull
import co.zenrivel.zenrivel.utils.zipAll

import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder

import config.AppSettings
import app.features.FeatureProviders
import app.lifecycle.SingleLiveEvent
import monitoring.AppLoadMonitorProvider
import schedulers.SchedulerFactory
import session.SessionData
import session.SessionRepository
import tracking.appAnalytics
import tracking.trackEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.Pair
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable

import retrofit2.HttpException

/**
 * authState decides whether a session is fetched, and it is set to false when a signed-in user is
 * rejected. intent is used only to look for an e-mail confirmation link; when it is null, that
 * check is skipped.
 */
class SplashViewModel(
    val authState: MutableLiveData<Boolean>,
    val intent: Intent?
) : LifecycleViewModel() {

    val dispatchProvider: () -> Any? = ServiceFactory(5)
    /**
     * Returns Any and is cast to SessionRepository at the point of use. The lookup runs only on
     * the signed-in path.
     */
    val sessionRepositoryProvider: () -> Any = { ServiceLocator.instance.sessionRepository }
    /**
     * Requests the onboarding flows for "APP" and keeps only the list. An empty list means nothing
     * is pending, which routeByUserStatus relies on. The result is cast to Single<List<Any>> when
     * the load is built.
     */
    val observableProvider: () -> Any = {
        ServiceLocator.instance.userRepository.userApi.getOnboardingFlows("APP").map { it.onboardingFlows }
    }

    val clusterConfigurationService = ServiceHolder.instance
    val featureProvider = FeatureProviders.get()
    val authenticationService = AuthenticationServiceHolder.service
    val versionChecker = VersionCheckerProvider.instance
    val analytics = appAnalytics
    val appLoadMonitor = AppLoadMonitorProvider.instance
    val errorHandler = ErrorHandlers.instance

    /**
     * The load subscribes on ioScheduler and delivers on uiScheduler. The subscribe callbacks call
     * LiveData.setValue, which is only allowed on the main thread, so uiScheduler has to run
     * there.
     */
    val ioScheduler: Scheduler = Schedulers.io()
    val uiScheduler: Scheduler = SchedulerFactory.get()
    val deepLinkHandler = DeepLinkNavigationPathResolver()

    /**
     * Typed Any because it carries unrelated destination objects, such as UpdateRequired,
     * LaunchLoginScreen, LaunchMainScreen.instance, ShowOnboardingWebView and a confirmation
     * NavigationPath.
     */
    val navigationState = SingleLiveEvent<Any>()

    /** Whether the signed-in member pays for the app directly (a consumer). */
    var isConsumer = false

    /**
     * The load starts during construction, so authState must already hold its value when the view
     * model is created.
     */
    init {
        analytics.trackEvent(PageViewed(PageName.SPLASH_SCREEN))
        setupVersionCheckAndSessionFetch()
    }

    /*
    Main setup for this VM, build + perform immediate request
     */
    fun setupVersionCheckAndSessionFetch() {
        // Only the first version-check result is used; it is held so that a null answer can pass
        // through the stream.
        val versionCheck =
            versionChecker.checkVersion()
                .map { ManageProfileHolder(it) }
                .asObservable()
                .firstEmission()

        // Check flag and call session fetch or return default profile
        val responseData =
            if (authState.getValue() == true) {
                val sessionRepository = sessionRepositoryProvider() as SessionRepository
                // andThen subscribes to the session stream only after refresh completes, so the
                // first value read comes after the refresh.
                val refresh = sessionRepository.sessionStore.refresh()
                // Null values are dropped and consecutive duplicates are skipped. If the stream
                // ends without a non-null value, firstOrError fails, and the failure reaches
                // handleLoadError.
                val sessionResponse =
                    sessionRepository.sessionStore.getData()
                        .distinctUntilChanged()
                        .mapNotNull { data -> data.value }
                        .firstOrError()
                refresh.andThen(sessionResponse)
                    .map { data -> ConversationResponse(ManageProfileHolder(data)) }
                    .asStream()
            } else {
                // A holder with a null value makes the subscriber take the login branch.
                val fallbackProfileResponse = ManageProfileHolder(null)
                Observable.just(ConversationResponse(fallbackProfileResponse))
            }

        @Suppress("UNCHECKED_CAST")
        val pendingOnboarding = (observableProvider() as Single<List<Any>>).asStream()

        // The combiner unwraps the version holder, so the check below compares the raw
        // VersionCheckResult, which may be null.
        val observer = zipAll(versionCheck, responseData, pendingOnboarding) { version, response, responses ->
            Triple(version.value, response, responses)
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { (version, response, responses) ->
                    if (version == VersionCheckResult.REQUIRES_UPDATE) {
                        appLoadMonitor.logLoadState("App update required")
                        navigationState.setValue(UpdateRequired)
                        return@subscribe
                    }
                    // Without a session (no one signed in) the login screen follows.
                    ((response.payload as ManageProfileHolder).value as SessionData?)?.let { routeByUserStatus(it, responses) }
                        ?: routeUnlessConfirmationLink(LaunchLoginScreen)
                },
                { handleLoadError(it) }
            )
        // Each retry from handleError runs this method again and adds a further subscription here.
        disposables.add(observer)
    }

    /**
     * Walks the error and all of its causes. For example, a wrapper whose cause is an
     * HttpException with code 423 matches. A null error gives an empty sequence and falls through
     * to handleError(null).
     */
    fun handleLoadError(error: Throwable?) {
        // A 423 response is treated as an unconfirmed user; the user's load wraps it (ResponseMappers kind 17).
        if (generateSequence(error) { it.cause }.any { it is HttpException && it.code() == 423 }) {
            routeUnlessConfirmationLink(UserNotConfirmed)
            appLoadMonitor.logLoadState("User not confirmed")
            return
        }
        handleError(error)
    }

    /**
     * Routes to [next], unless the launch link confirms an e-mail: that screen needs no session, and
     * the login or an unconfirmed account would drop the link.
     */
    private fun routeUnlessConfirmationLink(next: SplashSupport) {
        // Any exception from resolving the link is swallowed and treated as no link. Only a
        // UserConfirmation path replaces next; every other deep link is ignored here.
        viewModelScope.launch {
            val path = intent?.let { runCatching { deepLinkHandler.resolve(it) }.getOrNull() }
            navigationState.setValue(path as? NavigationPath.UserConfirmation ?: next)
        }
    }

    /**
     * A VersionCheckError is unwrapped to its inner throwable before reporting. The log message
     * below is still chosen from the original e. The error handler gets two callbacks: one shows
     * login, the other rebuilds the full load.
     */
    fun handleError(e: Throwable?) {
        // Pull out errors thrown by above updateChecker op
        val (error, logTag) = when (e) {
            is VersionCheckError -> Pair(e.throwable, "VersionCheck")
            else -> Pair(e, "SplashLoad")
        }

        errorHandler.handleError(
            this,
            logTag,
            error,
            { navigationState.setValue(LaunchLoginScreen) },
            { setupVersionCheckAndSessionFetch() }
        )
        appLoadMonitor.logLoadState(if (e is VersionCheckError) "Version check error" else "User data log failure")
    }

    fun routeByUserStatus(
        sessionData: SessionData,
        responses: List<Any>
    ) {
        val user = sessionData.user
        // Set before the role check, so it is also updated for users who are then rejected.
        isConsumer = user.directPayer
        // The first match wins. mobileDisabled blocks a user even when all roles are enabled.
        // Example: a coach is allowed when isAllRolesLoginEnabled is true, because that line is
        // checked before the coach rejection.
        val (allowUser, rejectionReason) = when {
            user.mobileDisabled -> Pair(false, UnsupportedLoginReason.MOBILE_DISABLED_USER_FLAG)
            user.hasManage && !user.hasLeadAndManage && !featureProvider.isManageExperienceEnabled() -> Pair(
                false,
                UnsupportedLoginReason.MANAGE_EXPERIENCE_NOT_SUPPORTED
            )
            featureProvider.isAllRolesLoginEnabled() || (user.isLeadUser || user.isCareUser) -> Pair(true, null)
            featureProvider.isDirectAppEntryEnabled() -> Pair(true, null)
            user.isCoach -> Pair(false, UnsupportedLoginReason.COACH_EXPERIENCE_NOT_SUPPORTED)
            else -> Pair(false, UnsupportedLoginReason.USER_ROLE_NOT_SUPPORTED)
        }

        val newState = navigationState
        val monitor = appLoadMonitor
        val service = clusterConfigurationService
        if (allowUser) {
            when {
                // Direct app entry skips all onboarding checks, even when onboarding flows are
                // pending.
                featureProvider.isDirectAppEntryEnabled() -> {
                    newState.setValue(LaunchMainScreen.instance)
                }
                // Any pending flow sends the user to the cluster website URL plus
                // "/member/onboarding".
                responses.isNotEmpty() -> {
                    monitor.logLoadState("Onboarding GC required")
                    newState.setValue(
                        ShowOnboardingWebView(service.currentClusterConfig!!.websiteUrl() + "/member/onboarding")
                    )
                }
                else -> {
                    if (user.directPayer) {
                        val profile = sessionData.consumerProfile
                        // A null consumer profile counts as not returning, so no reactivation is
                        // shown.
                        val reactivationLink = profile?.isReturningMember ?: false
                        if (reactivationLink) {
                            val url = profile!!.links.reactivationFlowUrl!!.href!!
                            monitor.logLoadState("D2C reactivation required")
                            newState.setValue(ShowOnboardingWebView(url))
                            return
                        }
                    }
                    // Either completion flag alone counts as account creation done.
                    val completedAccountCreation = when {
                        user.completedMemberOnboarding -> true
                        user.completedAccountCreation -> true
                        else -> false
                    }
                    // True only when the generic intro flag is not true (null counts as false) and
                    // a care profile exists with care onboarding, previous onboarding and WHO-5
                    // modality setup all incomplete. A user without a care profile is never
                    // pending.
                    val careOnboardingPending =
                        !(user.displayGenericOnboardingIntro ?: false) && (sessionData.careProfile?.let {
                            !it.completedCareOnboarding && !user.previouslyCompletedOnboarding && !it.completedWho5ModalitySetup
                        } ?: false)
                    // Branch order matters. Example: a direct payer who also has primary coaching,
                    // completedAccountCreation true and completedPrimaryModalitySetup false counts
                    // as complete, because the directPayer branch is checked first.
                    val onboardingComplete = when {
                        user.directPayer -> completedAccountCreation
                        user.primaryCoachingEnabled -> user.previouslyCompletedOnboarding || (completedAccountCreation && user.completedPrimaryModalitySetup)
                        user.isCareWithoutPrimaryCoaching -> !careOnboardingPending
                        else -> completedAccountCreation
                    }

                    if (onboardingComplete) {
                        newState.setValue(LaunchMainScreen.instance)
                    } else {
                        monitor.logLoadState("Onboarding GC required")
                        /*still need to redirect user to create account flow*/
                        val clusterConfiguration = service.currentClusterConfig!!
                        handleAccountCreationRequired(user, clusterConfiguration)
                    }
                }
            }
        } else {
            // A null reason is logged as an exception instead of being sent as an UnsupportedLogin
            // analytics event.
            val errorLogger = ErrorLogger()
            if (rejectionReason == null) {
                val e = UnexpectedNullObjectException("Unexpected Null Object")
                // Drops the top stack frame, so the trace starts one frame below the point where
                // the exception was created.
                e.stackTrace = e.stackTrace.copyOfRange(1, e.stackTrace.size)
                errorLogger.logException("Unexpected Null Object", e, false)
            } else {
                val unsupportedLoginEvent = UnsupportedLogin(rejectionReason)
                analytics.trackEvent(unsupportedLoginEvent)
            }
            val clusterConfiguration = service.currentClusterConfig!!
            // Both auth flags are cleared (the stored session is dropped) before the login screen
            // is shown; a missing cluster configuration above throws first, leaving them unchanged.
            authState.setValue(false)
            authenticationService.logout(false)
            monitor.logLoadState("Unsupported Member Program")
            // The login screen receives the cluster website URL to show for the unsupported
            // program.
            newState.setValue(
                LaunchLoginScreenWithUnsupportedProgram(clusterConfiguration.websiteUrl())
            )
        }
    }

    /**
     * Runs in viewModelScope, so the URL resolution is cancelled if the view model is cleared
     * before it finishes.
     */
    private fun handleAccountCreationRequired(user: User, clusterConfiguration: AppSettings) {
        viewModelScope.launch {
            resolveAccountCreationUrl(user, clusterConfiguration)
        }
    }
}
