/*
 * Drives the main tabbed screen: it watches the stored user data, builds the tab list from feature
 * flags and the user, turns incoming navigation paths into runnable actions, and chooses what the
 * session hub shows. The user-data subscription is created in init, while currentData is read by
 * followNavigationPath and updateUiState, so both need currentData to be assigned first.
 * updateUiState copies the next session into nextSession and posts one hub state to contentState;
 * selectTab sets the tab before calling it, because the hub state depends on the selected tab. The
 * join and details actions read nextSession and turn it into one-off events on videoLaunchEvent,
 * and external video links go through launchVideoUrl, which raises launchingState while its
 * request runs. onCleared disposes the navigation subscription and shuts down the schedule
 * controller.
 */
package co.zenrivel.zenrivel

import analytics.AnalyticsHolder
import analytics.AnalyticsTracker
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import config.ServiceFactory
import co.zenrivel.zenrivel.ixvetor.message.MessagePredicates
import co.zenrivel.zenrivel.coaching.plan.group.CohortSessionMapper
import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.manage.plans.plan.PlanItemDeeplinkAction
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.AppointmentScheduable
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GroupCoachingScheduable
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.models.NextSessionItem
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.MessageRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.sessions.schedule.ScheduleEvent
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSessionButtonHandler
import co.zenrivel.zenrivel.settings.contact.JoinBehavior
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.Dependencies
import co.zenrivel.zenrivel.utils.RxExtensions
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import app.contact.ContactPreference
import contact.PreferredContactMethod
import features.DefaultFeatureProvider
import app.features.FeatureProvider
import app.features.FeatureProviders
import shared.SharedHandler
import io.reactivex.rxjava3.core.x_2
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import resources.PendingAction
import resources.PendingLaunch
import app.lifecycle.SingleLiveEvent
import mappers.UserDataMapper
import monitoring.AppLoadMonitor
import monitoring.AppLoadMonitors
import observers.ErrorReportingConsumer
import org.joda.time.DateTime
import routes.ConversationRouteMapper
import schedulers.SchedulerFactory
import app.models.EventPayload
import timing.TimeCalculator
import timing.TimeCalculators

/**
 * The override methods below fulfil AppointmentHandler, and this instance is passed to
 * AppointmentJoinResolver and CohortLaunchResolver in resolveNavigationPath; navigationPath is
 * kept exactly as given and may be null.
 */
class NavigationViewModel(@JvmField val navigationPath: NavigationPath?) : BooleanViewModel(), AppointmentHandler {

    @JvmField
    var nextSession: NextSessionItem? = null

    /**
     * Being lateinit, reading this before its first assignment throws
     * UninitializedPropertyAccessException, so followNavigationPath, updateUiState and selectTab
     * must only run after it is set.
     */
    lateinit var currentData: CombinedResult

    @JvmField
    var pendingLaunch: PendingAction? = null

    @JvmField
    val userRepository: UserRepository = Dependencies.graph().userRepository
    override val appointmentRepository: AppointmentRepository = Dependencies.graph().appointmentRepository
    @JvmField
    val groupCoachingPlanRepository: GroupCoachingRepository = Dependencies.graph().groupCoachingRepository
    @JvmField
    val featureFlags: FeatureProvider = FeatureProviders.get()
    @JvmField
    val conversationRepository: MessageRepository = Dependencies.graph().messageRepository
    /**
     * The methods below cast this to DefaultFeatureProvider before every flag check, so a
     * different FeatureProvider implementation would make them throw ClassCastException.
     */
    @JvmField
    val featureProvider: FeatureProvider = FeatureProviders.get()
    @JvmField
    val sessionTiming: TimeCalculator = TimeCalculators.DEFAULT
    @JvmField
    val errorHandler: ErrorHandler = ErrorHandlers.DEFAULT
    @JvmField
    val errorLogger: ErrorLogger = ErrorLogger()
    @JvmField
    val analytics: AnalyticsTracker = AnalyticsHolder.analytics
    @JvmField
    val appLoadMonitor: AppLoadMonitor = AppLoadMonitors.DEFAULT
    @JvmField
    val ioScheduler: io.reactivex.rxjava3.core.Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
    @JvmField
    val mainScheduler: io.reactivex.rxjava3.core.Scheduler = SchedulerFactory.mainThread()
    /**
     * Used by updateUiState to decide whether the next session can be joined, and its own
     * featureProvider supplies the manage-home check there.
     */
    @JvmField
    val tabPolicy: SessionJoinPolicy = SessionJoinPolicy()
    @JvmField
    val onErrorAction: () -> Any? = ServiceFactory(17)
    @JvmField
    val onEmptyAction: () -> Any? = ServiceFactory(18)

    @JvmField
    val tabState = MutableLiveData<List<TabType>>()
    /**
     * updateUiState reads its current value to decide whether join or starts-soon states apply to
     * the visible tab.
     */
    @JvmField
    val selectedTab = SingleLiveEvent<SelectedTab>()
    @JvmField
    val contentState = MutableLiveData<Any>()
    /**
     * Carries one-off launch requests: the workshop confirmation dialog, the micro assessment,
     * in-platform and external video, the coming-soon notice and the session details screens.
     */
    @JvmField
    val videoLaunchEvent = SingleLiveEvent<Any>()
    @JvmField
    val sessionState = MutableLiveData<ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState>()
    @JvmField
    val joinEvent = SingleLiveEvent<ScheduleEvent>()
    /**
     * Set to true by launchVideoUrl when it starts a request, and reset by the FlagResetRunnable
     * that runs when that request finishes.
     */
    @JvmField
    val launchingState = MutableLiveData<Boolean>()
    @JvmField
    val dataLoaded = MutableLiveData<Boolean>()

    /**
     * Shares sessionState and joinEvent with this view model, so its updates reach the same
     * observers; onCleared disposes its disposables and moves its lifecycle to DESTROYED.
     */
    @JvmField
    val scheduleController = ScheduleSessionButtonHandler(
        sessionState,
        joinEvent,
        Dependencies.graph().sessionOptionRepository,
        userRepository,
        errorHandler
    )
    @JvmField
    val launchInProgress = AtomicBoolean(false)
    @JvmField
    val navigationSubscription: Disposable?

    init {
        // Used only to read, once, whether notifications are enabled when the view model is built.
        val notificationManagerCompat = NotificationManagerCompat.from(AppGlobals.context())

        // Re-evaluates the navigation state every time the stored user data emits
        val userData = RxExtensions.mapData(
            Dependencies.graph().sessionRepository.sessionStore.getData(),
            UserDataMapper(this, 26)
        ).l(ioScheduler).i(mainScheduler)
        // A mutable flag captured by MainStateLambda, so it keeps its value from one user-data
        // emission to the next.
        val handled = Ref.BooleanRef()
        val onData = MainStateLambda(handled, this, 0)
        val onErrorReported = ServiceFactory(20)
        val filter = SharedHandler(null, 29)
        // The subscription is kept in navigationSubscription so onCleared can dispose it; errors
        // from the stream are reported through ErrorReportingConsumer with the label "Unknown".
        navigationSubscription = io.reactivex.rxjava3.internal.operators.observable.p(userData, filter, 2).j(
            androidx.camera.video.internal.audio.l_2(errorHandler, this, onErrorReported, onData, 12),
            ErrorReportingConsumer(errorHandler, this, "Unknown", { onErrorReported() }, null, 6)
        )

        // Read once at construction, so a later change in the notification setting is only
        // reported when a new view model is created.
        val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
        // The notifications property is sent only when a Segment client exists.
        val trackable = analytics.segmentManager.client
        if (trackable != null) {
            // The boolean is sent as the string "true" or "false".
            val properties = mapOf("Push Notifications Enabled" to areNotificationsEnabled.toString())
            val a_ = com.segment.analytics.Traits()
            // Each property is copied one entry at a time into the Segment traits object
            // before it is sent.
            for (entry in properties.entries) {
                val key = entry.key as String
                a_.putValue(key, entry.value)
            }
            trackable.analytics.identify(a_)
        }
    }

    /**
     * Delegates to the static companion version, which needs the view model passed in explicitly.
     */
    fun launchExternalVideoSession(url: String, source_action: String) {
        launchExternalVideoSession(this, url, source_action)
    }

    companion object {
        /**
         * Tracks the launch with url and source_action as properties, then posts
         * LaunchVideoChatInExternalApp with the same url. launchVideoUrl calls it from a callback
         * delivered on mainScheduler.
         */
        @JvmStatic
        fun launchExternalVideoSession(viewModel: NavigationViewModel, url: String, source_action: String) {
            val properties = mapOf(
                Pair("url", url),
                Pair("source_action", source_action)
            )
            viewModel.analytics.segmentManager.track("ExternalAppVideoSessionLaunched", properties)
            viewModel.videoLaunchEvent.setValue(LaunchVideoChatInExternalApp(url))
        }

        /**
         * Walks the PreferredContactMethod values for one whose dtoName equals the user's stored
         * method. For example, a stored method that matches an entry whose joinBehavior is
         * EXTERNAL_APP_CALL gives true, while a null or unknown method is judged by PLATFORM's
         * join behavior.
         */
        fun prefersExternalAppCall(user: User): Boolean {
            var host: ContactPreference? = null
            val values = PreferredContactMethod.values()
            val preferredContactMethod = user.preferredContactMethod

            for (item in values) {
                // The first id match wins, so list order decides ties. An id that matches nothing
                // leads to the default (platform) join behavior.
                if (item.dtoName == preferredContactMethod) {
                    host = item
                    break
                }
            }
            // Unknown contact methods fall back to the default one
            return (host ?: PreferredContactMethod.PLATFORM).joinBehavior == JoinBehavior.EXTERNAL_APP_CALL
        }
    }

    /**
     * Returns null when the AI coaching tab flag is off, so buildTabList can skip the tab through
     * a safe-call let.
     */
    fun resolveAiCoachingTab(): TabType? {
        if ((featureProvider as DefaultFeatureProvider).isAiCoachingTabEnabled()) {
            return TabType.AI_COACHING
        } else {
            return null
        }
    }

    /**
     * Every branch of buildTabList yields at least one tab, so this returns that list's first
     * entry, for example HOME for a manage-home member.
     */
    fun getDefaultTab(user: User): TabType? {
        val tabTypes: List<TabType> = buildTabList(user)
        return tabTypes.firstOrNull()
    }

    /**
     * Checks run in a fixed order: the web-view flag or AI coaching membership wins over care
     * status, and care status wins over the manage flags. For example, a care user with manage
     * plans enabled and neither web-view condition true gets INSIGHTS_V3.
     */
    fun resolveInsightsTab(user: User): TabType {
        val insightsinwebviewa =
            (featureProvider as DefaultFeatureProvider).flags.isFeatureEnabled("growth_insights_in_webview_a")
        if (insightsinwebviewa || (featureProvider as DefaultFeatureProvider).isAiCoachingMember()) {
            return TabType.INSIGHTS_IN_WEB_VIEW
        }
        if (user.isCareUser) {
            return TabType.INSIGHTS_V3
        }
        return if ((featureProvider as DefaultFeatureProvider).isManagePlansEnabled() ||
            (featureProvider as DefaultFeatureProvider).isManageHomeEnabled()
        ) {
            TabType.MANAGE_INSIGHTS
        } else TabType.WHOLE_PERSON_INSIGHTS
    }

    /**
     * Each branch produces an x_2 for one path type; most build it straight from the path or a
     * numbered TabNavigationAction, while video, group coaching and conversation paths first call
     * repositories.
     */
    fun resolveNavigationPath(path: NavigationPath, user: User): x_2<*> {
        try {
            val _resolve: x_2<*> = when (path) {
                is NavigationPath.ActivityPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ResourceViewPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.SessionsListPath -> x_2.b(TabNavigationAction(this, 7))
                is NavigationPath.JoinVideoChatSession -> {
                    // The !! throws NullPointerException if the repository returns null; that is
                    // caught below, logged, and replaced by the fallback route.
                    val appointment = appointmentRepository.getAppointmentSingle(path.appointmentId)!!
                    io.reactivex.rxjava3.internal.operators.single.d_2(
                        appointment,
                        AppointmentJoinResolver(user, this),
                        0
                    )
                }
                is NavigationPath.GroupCoachingSessionJoinPath -> {
                    // The cohort is fetched by the path's cohortId and mapped with
                    // CohortSessionMapper before CohortLaunchResolver turns it into a join route.
                    val cohort = x_2(groupCoachingPlanRepository.api.getGroupCoachingCohort(path.cohortId))
                        .c(CohortSessionMapper.INSTANCE)
                    val joinRoute = io.reactivex.rxjava3.internal.operators.single.d_2(
                        cohort,
                        CohortLaunchResolver(this),
                        0
                    )
                    io.reactivex.rxjava3.internal.operators.single.d_2(joinRoute, app.dispatch3.A_2(this, 3), 2)
                }
                is NavigationPath.ResourceWebViewPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ExternalWebBrowserPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.MessagesPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ConversationMessagesPath -> {
                    // The conversations stream is mapped with MessagePredicates for the path's
                    // conversationId, subscribed on the io scheduler, and then filtered with
                    // ConversationPresenceCheck.
                    val conversation = RxExtensions.filterItems(
                        RxExtensions.subscribeOnScheduler(
                            RxExtensions.mapItems(
                                conversationRepository.conversationsObsManager.getData(),
                                MessagePredicates(path.conversationId, 25)
                            ),
                            ioScheduler
                        ),
                        ConversationPresenceCheck.INSTANCE
                    )
                    // The filtered stream goes through F_2 and j_2, and ConversationRouteMapper
                    // builds the final route from the result.
                    io.reactivex.rxjava3.internal.operators.observable.F_2(
                        io.reactivex.rxjava3.internal.operators.observable.j_2(conversation, 3)
                    ).c(ConversationRouteMapper(this, 15))
                }
                is NavigationPath.ChallengeNavigatorPath -> x_2.b(TabNavigationAction(this, 16))
                is NavigationPath.CoachingPlanPath -> x_2.b(TabNavigationAction(this, 17))
                is NavigationPath.CoachingMessagesPath -> x_2.b(TabNavigationAction(this, 18))
                is NavigationPath.ScheduleWithExistingCoach -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ExplorePath -> x_2.b(TabNavigationAction(this, 19))
                is NavigationPath.CoachingTypesViewPath -> x_2.b(TabNavigationAction(this, 0))
                is NavigationPath.CoachingCircleSeriesDetails -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.CoachingTypeViewPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.PrimaryCoachRematchPath -> x_2.b(TabNavigationAction(this, 1))
                is NavigationPath.CoachMatchPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.CoachingCircleCohortRegistrationPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.WorkshopsRegistrationPath,
                is NavigationPath.CoachingCirclesRegistrationPath -> x_2.b(TabNavigationAction(this, 2))
                is NavigationPath.ReportView -> x_2.b(NavigationAction(this, user, path, 0))
                is NavigationPath.MeInsightsViewPath -> x_2.b(NavigationAction(this, user, path, 1))
                is NavigationPath.ScheduleWithExtendedNetwork -> x_2.b(TabNavigationAction(this, 3))
                is NavigationPath.ScheduleWithExtendedNetworkVertical -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ScheduleWithOnDemand -> x_2.b(TabNavigationAction(this, 4))
                is NavigationPath.AssessmentViewPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.AssessmentUrlViewPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.WorkshopPostSessionAssessmentPath -> x_2.b(TabNavigationAction(this, 5))
                is NavigationPath.SessionDetailViewPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.SessionDetailViewAction -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.SubscriptionViewPath -> x_2.b(TabNavigationAction(this, 6))
                is NavigationPath.CoachSelectionPath -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.CareOnboarding -> x_2.b(TabNavigationAction(this, 8))
                is NavigationPath.AccountCreation -> x_2.b(TabNavigationAction(this, 9))
                is NavigationPath.ViewStoryCoaching -> x_2.b(TabNavigationAction(this, 10))
                is NavigationPath.ViewStoryCoachingDetails -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ViewFocusAreas -> x_2.b(TabNavigationAction(this, 11))
                is NavigationPath.WebViewRedirect -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ViewIxveTorConversation -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ViewIxveTorMessage -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ViewIxveTorXrays -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ViewIxveTorMessageCreationFlow -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.ViewActivities -> x_2.b(TabSelectAction(this, user, 0))
                is NavigationPath.IxveTorHistory -> x_2.b(TabNavigationAction(this, 12))
                is NavigationPath.AICoachingPath -> x_2.b(NavigationAction(this, user, path, 2))
                is NavigationPath.AICoachingExperience -> x_2.b(NavigationAction(this, user, path, 3))
                is NavigationPath.AICoachingAssessmentLaunch -> x_2.b(NavigationAction(this, user, path, 4))
                is NavigationPath.AICoachingWithSeeding -> x_2.b(NavigationAction(this, user, path, 5))
                is NavigationPath.ManagePlanItemView -> {
                    val connectPlanId = path.connectPlanId
                    val connectPlanItemId = path.connectPlanItemId
                    // Both ids are needed to form a key. If either is missing, the plans tab opens
                    // without one.
                    val plan: PlanItemDeeplinkAction? = if (connectPlanId != null && connectPlanItemId != null) {
                        PlanItemDeeplinkAction(connectPlanId, connectPlanItemId)
                    } else {
                        null
                    }

                    // For example, both ids present gives a LaunchActionRunnable for that plan
                    // item, while a null connectPlanItemId gives TabNavigationAction(this, 13),
                    // the same action as ManageAllPlansView.
                    x_2.b(if (plan != null) LaunchActionRunnable(this, plan) else TabNavigationAction(this, 13))
                }
                is NavigationPath.ManageAllPlansView -> x_2.b(TabNavigationAction(this, 13))
                is NavigationPath.SessionPrepView -> x_2.b(TabNavigationAction(this, 14))
                is NavigationPath.LighthouseConversationView -> x_2.b(NavigationRunnable(this, path))
                is NavigationPath.SessionInsightsSettingsView -> x_2.b(TabNavigationAction(this, 15))
                else -> x_2.b(TabSelectAction(this, user, 1))
            }
            // A route that fails to resolve is logged with the original path and replaced by one
            // that does nothing.
            @Suppress("UNCHECKED_CAST")
            return x_2((_resolve as x_2<Any>).onErrorReturn { NavigationErrorMapper(this, path).apply(it) })
        } catch (e: Exception) {
            // This catch only sees exceptions thrown while the route is being built, such as the
            // !! above; errors raised later inside the route are handled by the onErrorReturn
            // above.
            val error = Exception("navigation failed for $path", e)
            l2_2.b(errorLogger, "NavigationPathResolutionThrewError", error, 4)
            return x_2.b(ServiceFactory(19))
        }
    }

    /**
     * Runs a path that arrives while the main screen is open, resolved against the current user.
     */
    fun followNavigationPath(path: NavigationPath) {
        // The path is always resolved against currentData.user, so it follows whichever user data
        // was stored last.
        @Suppress("UNCHECKED_CAST")
        val route = resolveNavigationPath(path, currentData.user) as x_2<Any>
        // The route is subscribed on the io scheduler and observed on the main scheduler, and each
        // result is cast to () -> Unit and run; a result that is not a function throws
        // ClassCastException. The subscription is kept in disposables.
        disposables.add(route.h(ioScheduler).d(mainScheduler).subscribe { FunctionRunner.accept(it as () -> Unit) })
    }

    fun updateUiState() {
        val data = currentData
        nextSession = data.nextSession
        val next = data.nextSession
        val preferredContactMethod = data.user.preferredContactMethod
        val monthlyAppointmentsRemaining = data.user.monthlyAppointmentsRemaining
        val subscriptionClassification = data.user.getSubscriptionClassification()

        val state = currentData
        // A subscription that is paused until some date counts as no subscription.
        val hasSubscription = state.hasSubscription && state.user.subscriptionPausedUntil == null
        val isDirectPayer = currentData.user.directPayer
        val tabType = selectedTab.value?.tab

        // The hub stays hidden unless one of the cases below replaces this value.
        var sessionHubUiState: Any = SessionHubHidden

        // With no upcoming session, only subscribed direct payers see the hub. For example, a
        // LIMITED subscription with 2 appointments left gives
        // ScheduleSessionRemainingSessionsNudge(2), 0 left gives SessionHubNoSessionsRemaining,
        // and any other classification or a null count gives SessionHubSchedule.
        if (next == null && isDirectPayer) {
            if (hasSubscription) {
                sessionHubUiState =
                    if (subscriptionClassification != null &&
                        monthlyAppointmentsRemaining != null &&
                        subscriptionClassification == User.SubscriptionClassification.LIMITED
                    ) {
                        if (monthlyAppointmentsRemaining > 0)
                            ScheduleSessionRemainingSessionsNudge(monthlyAppointmentsRemaining)
                        else
                            SessionHubNoSessionsRemaining
                    } else {
                        SessionHubSchedule
                    }
            }
        } else if (next != null) {
            val timeUntilSession = TimeCalculators.between(
                DateTime.now(),
                DateTime(next.startsAt)
            )
            // Because && binds tighter than ||, the manage-home check only limits MANAGE_PLANS;
            // HOME and ASYNC_COACHING_MEMBER_HOME_V2 always qualify.
            if (tabType == TabType.HOME || tabType == TabType.ASYNC_COACHING_MEMBER_HOME_V2 ||
                tabType == TabType.MANAGE_PLANS &&
                !(tabPolicy.featureProvider as DefaultFeatureProvider).isManageHomeEnabled()
            ) {
                // For example, 3 minutes to go with a joinable session gives JoinSessionSoon(3),
                // and 3 minutes with an unjoinable one gives ViewSessionStartsSoon(3). Zero or
                // negative minutes give join-now or starting-now, and more than 5 minutes leaves
                // the hub hidden.
                val minutes = timeUntilSession.minutes
                if (minutes <= 0 &&
                    tabPolicy.canJoinSession(preferredContactMethod, next)) {
                    sessionHubUiState = SessionHubJoinNow
                } else if (minutes <= 5 &&
                    tabPolicy.canJoinSession(preferredContactMethod, next)) {
                    sessionHubUiState = JoinSessionSoon(minutes)
                } else if (minutes <= 0) {
                    sessionHubUiState = SessionHubStartingNow
                } else if (minutes <= 5) {
                    sessionHubUiState = ViewSessionStartsSoon(minutes)
                }
            }
        }
        // The state is posted on every call, including the hidden one, so a hub shown earlier is
        // cleared when no case applies.
        contentState.setValue(sessionHubUiState)
    }

    fun onJoinSessionClicked() {
        val s = nextSession ?: return
        // Group sessions and appointments take separate paths; a schedulable of any other type
        // does nothing.
        if (s.schedulable is GroupCoachingScheduable) {
            val gcs = s.schedulable as GroupCoachingScheduable
            if (gcs.groupCoachingSession.interventionType == InterventionType.WORKSHOP) {
                val session = gcs.groupCoachingSession.links.launchMobileSession.href
                // Workshops are launched only after the user confirms
                pendingLaunch = PendingLaunch(this, 1, session, "manual launch")
                videoLaunchEvent.setValue(WorkshopJoinDialogEvent)
            } else {
                launchVideoUrl(
                    gcs.groupCoachingSession.links.launchMobileSession.href,
                    "manual launch"
                )
            }
        } else if (s.schedulable is AppointmentScheduable) {
            val appt = (s.schedulable as AppointmentScheduable).appointment
            val resolvedUser = currentData.user
            // The external-app preference is checked first; if it holds but the appointment has no
            // startCall link, nothing is launched.
            if (prefersExternalAppCall(resolvedUser)) {
                val href = appt.links.startCall?.href
                if (href != null) {
                    launchVideoUrl(href, "manual launch")
                }
            } else if (appt.who5Eligible == true &&
                appt.links.preSessionWho5Assessment?.href != null
            ) {
                val assessmentHref = appt.links.preSessionWho5Assessment.href
                videoLaunchEvent.setValue(LaunchMicroAssessment(assessmentHref!!))
            } else {
                videoLaunchEvent.setValue(LaunchVideoChat(appt))
            }
        }
    }

    override fun prefersExternalAppCall(user: User): Boolean = Companion.prefersExternalAppCall(user)

    /** Workshops wait for the user's confirmation, as from the join button. */
    override fun launchLiveStreamingVideoCall(type: InterventionType, link: String): Any = x_2.b {
        // pendingLaunch and the dialog event are only set when this lambda runs, not when the
        // method returns.
        if (type == InterventionType.WORKSHOP) {
            pendingLaunch = PendingLaunch(this, 1, link, "deep link")
            videoLaunchEvent.setValue(WorkshopJoinDialogEvent)
        } else {
            launchVideoUrl(link, "deep link")
        }
    }

    override fun launchAppointmentInPlatform(appointment: Appointment) {
        videoLaunchEvent.setValue(LaunchVideoChat(appointment))
    }

    /**
     * Nothing launches until the returned lambda is invoked, and a url that is not a String throws
     * ClassCastException at that point.
     */
    override fun launchExternalVideoCall(url: Any): () -> Unit = { launchExternalVideoSession(url as String, "deep link") }

    override fun appointmentVideoCallsStartComingSoon() {
        videoLaunchEvent.setValue(LaunchComingSoon)
    }

    override fun showVideoLinkDisabledToast(cohort: GroupCoachingCohort) = showMessage(R.string.video_link_disabled)

    override fun showInactiveAppointmentMessage() = showMessage(R.string.appointment_inactive)

    override fun showVideoLinkComingSoonToast() = showMessage(R.string.video_link_coming_soon)

    /**
     * Each message is shown as a long Toast using the application context from AppGlobals.
     */
    private fun showMessage(messageResId: Int) {
        Toast.makeText(AppGlobals.context(), messageResId, Toast.LENGTH_LONG).show()
    }

    /**
     * Asks the appointment repository to resolve url into an external video link off the main
     * thread, then launches it with the given source_action.
     */
    fun launchVideoUrl(url: String, source_action: String) {
        launchingState.setValue(true)
        val request = appointmentRepository.getExternalAppVideoChatUrlSingle(url)!!
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        // The launching flag is lowered once the request ends, either way.
        val onFinished = FlagResetRunnable(this, 1)
        // On success the resolved value is cast to String and launched externally; on failure the
        // error is logged as "ErrorLaunchingVideoSession" and no launch event is posted.
        val observer = ConsumerSingleObserver<Any>(
            { launchExternalVideoSession(it as String, source_action) },
            { l2_2.b(errorLogger, "ErrorLaunchingVideoSession", it, 4) }
        )
        // A NullPointerException from subscribing is rethrown as it is, fatal errors are rethrown
        // by throwIfFatal, and any other throwable is wrapped as the cause of a new
        // NullPointerException.
        try {
            request.doFinally(onFinished).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
            val failure = NullPointerException("subscribeActual failed")
            failure.initCause(e)
            throw failure
        }
        // The observer is kept in disposables, so the request can be cancelled with the view
        // model's other subscriptions.
        disposables.add(observer)
    }

    fun selectTab(tabType: TabType, event: EventPayload?) {
        // Update selected tab and populate the content
        selectedTab.value = SelectedTab(tabType, event)
        updateUiState()
    }

    /**
     * The first matching flag wins: coach, then member, AI coaching member, manage home, manage
     * plans, and finally the default list. For example, the default list with the AI coaching tab
     * enabled is HOME, the insights tab, AI_COACHING, DISCOVER and SCHEDULE, and it drops to four
     * tabs when that flag is off.
     */
    fun buildTabList(user: User): List<TabType> {
        val tabs: List<TabType>

        if ((featureProvider as DefaultFeatureProvider).isIxveTorCoach()) {
            // Async Coaching Coach View
            tabs = N2_2.d(
                TabType.ASYNC_COACHING_COACH_HOME
            )
        } else if ((featureProvider as DefaultFeatureProvider).isIxveTorMember()) {
            // Async Coaching Member View
            tabs = listOf(
                TabType.ASYNC_COACHING_MEMBER_HOME_V2,
                TabType.ASYNC_COACHING_CREATE,
                TabType.ASYNC_COACHING_HISTORY
            )
        } else if ((featureProvider as DefaultFeatureProvider).isAiCoachingMember()) {
            // AI Coaching Member View
            tabs = listOf(
                TabType.AI_COACHING,
                resolveInsightsTab(user),
                TabType.DISCOVER
            )
        } else if ((featureProvider as DefaultFeatureProvider).isManageHomeEnabled()) {
            tabs = listOf(
                TabType.HOME,
                TabType.MANAGE_PLANS,
                resolveInsightsTab(user),
                TabType.DISCOVER,
                TabType.SCHEDULE
            )
        } else if ((featureProvider as DefaultFeatureProvider).isManagePlansEnabled()) {
            val list = mutableListOf<TabType>()
            list.add(TabType.MANAGE_PLANS)
            list.add(resolveInsightsTab(user))
            resolveAiCoachingTab()?.let { list.add(it) }
            list.add(TabType.SCHEDULE)
            tabs = list
        } else {
            val list = mutableListOf<TabType>()
            list.add(TabType.HOME)
            list.add(resolveInsightsTab(user))
            resolveAiCoachingTab()?.let { list.add(it) }
            list.add(TabType.DISCOVER)
            list.add(TabType.SCHEDULE)
            tabs = list
        }
        return tabs
    }

    /**
     * Group sessions open their series details by link and appointments open their session details
     * by id; nothing happens when no next session is set.
     */
    fun openSessionDetails() {
        val s = nextSession ?: return
        if (s.schedulable is GroupCoachingScheduable) {
            val gcs = s.schedulable as GroupCoachingScheduable
            videoLaunchEvent.setValue(LaunchGroupCoachingDetails(gcs.groupCoachingSession.links.groupCoachingSeries.href))
        } else if (s.schedulable is AppointmentScheduable) {
            val appt = (s.schedulable as AppointmentScheduable).appointment
            videoLaunchEvent.setValue(LaunchSessionDetails(appt.id))
        }
    }

    override fun onCleared() {
        // The navigation subscription is disposed first, then the schedule controller's
        // subscriptions, and its lifecycle is moved to DESTROYED before the base class clears its
        // own state.
        navigationSubscription?.dispose()
        val scheduleController = scheduleController
        scheduleController.disposables.dispose()
        (scheduleController.lifecycle as androidx.lifecycle.LifecycleRegistry).currentState = Lifecycle.State.DESTROYED
        super.onCleared()
    }
}
