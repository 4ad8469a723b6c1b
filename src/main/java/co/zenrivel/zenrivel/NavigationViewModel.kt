package co.zenrivel.zenrivel

import analytics.AnalyticsHolder
import analytics.AnalyticsTracker
import analytics.SegmentAnalyticsTracker
import analytics.Trackable
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import callbacks.DefaultCallbacks
import co.zenrivel.zenrivel.ixvetor.FeatureFlagRepository
import co.zenrivel.zenrivel.ixvetor.message.MessagePredicates
import co.zenrivel.zenrivel.coaching.plan.group.CohortSessionMapper
import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingPlanRepository
import co.zenrivel.zenrivel.manage.plans.plan.PlanItemKey
import co.zenrivel.zenrivel.models.AppointmentScheduable
import co.zenrivel.zenrivel.models.GroupCoachingScheduable
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.models.NextSessionItem
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.ConversationRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.sessions.schedule.ScheduleController
import co.zenrivel.zenrivel.settings.contact.JoinBehavior
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.Dependencies
import co.zenrivel.zenrivel.utils.RxExtensions
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_common.y2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.S5_2
import contact.ContactMethod
import contact.DefaultContactMethod
import contact.InAppVideoContactMethod
import contact.MeetContactMethod
import contact.PhoneContactMethod
import contact.TeamsContactMethod
import contact.ZoomContactMethod
import errors.LaunchErrorConsumer
import features.DefaultFeatureProvider
import app.features.FeatureProvider
import app.features.FeatureProviders
import functions.Callback
import handlers.SharedHandlers
import io.reactivex.rxjava3.core.x_2
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import launch.PendingLaunch
import app.lifecycle.SingleLiveEvent
import mappers.UserDataMapper
import monitoring.AppLoadMonitor
import monitoring.AppLoadMonitors
import observers.ErrorReportingConsumer
import org.joda.time.DateTime
import results.LaunchResultConsumer
import routes.ConversationRouteMapper
import schedulers.SchedulerFactory
import app.models.EventPayload
import timing.TimeCalculator
import timing.TimeCalculators

class NavigationViewModel(@JvmField val navigationPath: NavigationPath?) : BooleanViewModel() {

    @JvmField
    var nextSession: NextSessionItem? = null

    /**
     * This is set from the user data stream. Reading it before the first emission throws.
     */
    lateinit var currentData: CombinedResult

    @JvmField
    var pendingLaunch: PendingLaunch? = null

    @JvmField
    val userRepository: UserRepository = Dependencies.graph().userRepository()
    @JvmField
    val appointmentRepository: AppointmentRepository = Dependencies.graph().appointmentRepository()
    @JvmField
    val groupCoachingPlanRepository: GroupCoachingPlanRepository = Dependencies.graph().groupCoachingPlanRepository()
    @JvmField
    val featureFlags: FeatureFlagRepository = Dependencies.graph().featureFlagRepository()
    @JvmField
    val conversationRepository: ConversationRepository = Dependencies.graph().conversationRepository()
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
    val ioScheduler: io.reactivex.rxjava3.core.w = io.reactivex.rxjava3.schedulers.e_2.b
    @JvmField
    val mainScheduler: io.reactivex.rxjava3.core.w = SchedulerFactory.mainThread()
    @JvmField
    val tabPolicy: TabPolicy = TabPolicy()
    @JvmField
    val onErrorAction: Callback = DefaultCallbacks(17)
    @JvmField
    val onEmptyAction: Callback = DefaultCallbacks(18)

    @JvmField
    val tabState = MutableLiveData<List<TabType>>()
    /**
     * The selected tab is a single-shot event, yet updateUiState still reads its current value to
     * pick the hub state.
     */
    @JvmField
    val selectedTab = SingleLiveEvent<SelectedTab>()
    @JvmField
    val contentState = MutableLiveData<Any>()
    @JvmField
    val videoLaunchEvent = SingleLiveEvent<Any>()
    @JvmField
    val sessionState = MutableLiveData<Any>()
    @JvmField
    val joinEvent = SingleLiveEvent<NextSessionItem>()
    @JvmField
    val launchingState = MutableLiveData<Boolean>()

    /**
     * The controller writes to this view model's sessionState and joinEvent, so observers of those
     * see its updates.
     */
    @JvmField
    val scheduleController = ScheduleController(
        sessionState,
        joinEvent,
        userRepository,
        Dependencies.graph().schedulingRepository(),
        errorHandler
    )
    @JvmField
    val launchInProgress = AtomicBoolean(false)
    @JvmField
    val navigationSubscription: LambdaObserver<*>?

    init {
        val notificationManagerCompat = NotificationManagerCompat.from(S5_2.a())

        // Re-evaluates the navigation state every time the stored user data emits
        val userData = RxExtensions.mapData(
            Dependencies.graph().userStore().user.getData(),
            UserDataMapper(this, 26)
        ).l(ioScheduler).i(mainScheduler)
        // The flag is shared with the data handler, so state can carry across emissions.
        val handled = Ref.BooleanRef()
        val onData = NavigationDataHandler(handled, this, 0)
        val onErrorReported = DefaultCallbacks(20)
        val filter = SharedHandlers(null, 29)
        // The subscription is kept so onCleared can dispose it. Without that, user data would keep
        // updating a cleared view model.
        navigationSubscription = io.reactivex.rxjava3.internal.operators.observable.p(userData, filter, 2).j(
            androidx.camera.video.internal.audio.l_2(errorHandler, this, onErrorReported, onData, 12),
            ErrorReportingConsumer(errorHandler, this, "Unknown", onErrorReported, null, 6)
        )

        val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
        // This cast throws ClassCastException if the analytics tracker is any other
        // implementation. The notifications property is sent only when a trackable client exists.
        val trackable: Trackable? = (analytics as SegmentAnalyticsTracker).client.trackable
        if (trackable != null) {
            // The enabled state is sent as the string "true" or "false", not as a boolean.
            val properties = AnalyticsMaps.of("Push Notifications Enabled", areNotificationsEnabled.toString())
            val a_ = com.segment.analytics.A_2()
            // Each property is copied one entry at a time into the Segment properties object
            // before it is sent.
            for (entry in properties.entries) {
                val key = entry.key as String
                a_.l(entry.value, key)
            }
            trackable.analytics.d(null, a_)
        }
    }

    companion object {
        @JvmStatic
        fun launchExternalVideoSession(viewModel: NavigationViewModel, url: String, source_action: String) {
            // The analytics event is tracked before the launch event is emitted, with the same URL
            // as the launch.
            val properties = mapOf(
                Pair("url", url),
                Pair("source_action", source_action)
            )
            (viewModel.analytics as SegmentAnalyticsTracker).track("ExternalAppVideoSessionLaunched", properties)
            viewModel.videoLaunchEvent.setValue(LaunchExternalVideo(url))
        }

        @JvmStatic
        fun prefersExternalAppCall(user: User): Boolean {
            var host: ContactMethod? = null
            val values = listOf(
                InAppVideoContactMethod,
                PhoneContactMethod,
                ZoomContactMethod,
                TeamsContactMethod,
                MeetContactMethod,
                DefaultContactMethod
            )
            val preferredContactMethod = user.getPreferredContactMethod()

            for (item in values) {
                // The first id match wins, so list order decides ties. An id that matches nothing
                // leads to DefaultContactMethod's join behavior.
                if (item.id == preferredContactMethod) {
                    host = item
                    break
                }
            }
            // Unknown contact methods fall back to the default one
            return (host ?: DefaultContactMethod).joinBehavior == JoinBehavior.EXTERNAL_APP_CALL
        }
    }

    fun resolveAiCoachingTab(): TabType? {
        if ((featureProvider as DefaultFeatureProvider).isAiCoachingTabEnabled()) {
            return TabType.AI_COACHING
        } else {
            return null
        }
    }

    fun getDefaultTab(user: User): TabType? {
        val tabTypes: List<TabType> = buildTabList(user)
        // The first tab of buildTabList is the default. The result is null only if that list is
        // empty.
        return tabTypes.firstOrNull()
    }

    fun resolveInsightsTab(user: User): TabType {
        // The webview flag or AI coaching membership wins over care users, and care users win over
        // the manage flags.
        val insightsinwebviewa =
            (featureProvider as DefaultFeatureProvider).flags.isEnabled("growth_insights_in_webview_a")
        if (insightsinwebviewa || (featureProvider as DefaultFeatureProvider).isAiCoachingMember()) {
            return TabType.INSIGHTS_IN_WEB_VIEW
        }
        if (user.isCareUser()) {
            return TabType.INSIGHTS_V3
        }
        return if ((featureProvider as DefaultFeatureProvider).isManagePlansEnabled() ||
            (featureProvider as DefaultFeatureProvider).isManageHomeEnabled()
        ) {
            TabType.MANAGE_INSIGHTS
        } else TabType.WHOLE_PERSON_INSIGHTS
    }

    fun resolveNavigationPath(path: NavigationPath, user: User): x_2<*> {
        // Only exceptions thrown while building the stream are caught here. Errors emitted later
        // by the returned single pass through it instead.
        try {
            val _resolve: x_2<*> = when (path) {
                is NavigationPath.ActivityPath -> x_2.b(PathRouteFactory(this, path, 21))
                is NavigationPath.ResourceViewPath -> x_2.b(PathRouteFactory(this, path, 4))
                is NavigationPath.SessionsListPath -> x_2.b(RouteFactory(this, 7))
                is NavigationPath.JoinVideoChatSession -> {
                    // The appointment is fetched by id and mapped with the current user, so the
                    // join route depends on that user's data.
                    val appointment = appointmentRepository.getAppointment(path.appointmentId)
                    io.reactivex.rxjava3.internal.operators.single.d_2(
                        appointment,
                        JoinAppointmentMapper(user, this),
                        0
                    )
                }
                is NavigationPath.GroupCoachingSessionJoinPath -> {
                    val cohort = groupCoachingPlanRepository.api.getGroupCoachingCohort(path.cohortId)
                        .c(CohortSessionMapper.INSTANCE)
                    val joinRoute = io.reactivex.rxjava3.internal.operators.single.d_2(
                        cohort,
                        GroupCoachingJoinMapper(this),
                        0
                    )
                    // The cohort is turned into a join route first, then passed through the same
                    // follow-up mapping with this view model.
                    io.reactivex.rxjava3.internal.operators.single.d_2(joinRoute, app.dispatch3.A_2(this, 3), 2)
                }
                is NavigationPath.ResourceWebViewPath -> x_2.b(PathRouteFactory(this, path, 17))
                is NavigationPath.ExternalWebBrowserPath -> x_2.b(PathRouteFactory(this, path, 19))
                is NavigationPath.MessagesPath -> x_2.b(PathRouteFactory(this, path, 20))
                is NavigationPath.ConversationMessagesPath -> {
                    val conversation = RxExtensions.filterItems(
                        RxExtensions.subscribeOnScheduler(
                            RxExtensions.mapItems(
                                conversationRepository.conversations.getData(),
                                MessagePredicates(path.conversationId, 25)
                            ),
                            conversationRepository.scheduler
                        ),
                        ConversationPresenceCheck.INSTANCE
                    )
                    // Only the first conversation matching the id and passing the presence check
                    // is mapped to a route.
                    io.reactivex.rxjava3.internal.operators.observable.F_2(
                        io.reactivex.rxjava3.internal.operators.observable.j_2(conversation, 3)
                    ).c(ConversationRouteMapper(this, 15))
                }
                is NavigationPath.ChallengeNavigatorPath -> x_2.b(RouteFactory(this, 16))
                is NavigationPath.CoachingPlanPath -> x_2.b(RouteFactory(this, 17))
                is NavigationPath.CoachingMessagesPath -> x_2.b(RouteFactory(this, 18))
                is NavigationPath.ScheduleWithExistingCoach -> x_2.b(PathRouteFactory(this, path))
                is NavigationPath.ExplorePath -> x_2.b(RouteFactory(this, 19))
                is NavigationPath.CoachingTypesViewPath -> x_2.b(RouteFactory(this, 0))
                is NavigationPath.CoachingCircleSeriesDetails -> x_2.b(PathRouteFactory(this, path, 0))
                is NavigationPath.CoachingTypeViewPath -> x_2.b(PathRouteFactory(this, path, 1))
                is NavigationPath.PrimaryCoachRematchPath -> x_2.b(RouteFactory(this, 1))
                is NavigationPath.CoachMatchPath -> x_2.b(PathRouteFactory(this, path, 2))
                is NavigationPath.CoachingCircleCohortRegistrationPath -> x_2.b(PathRouteFactory(this, path, 3))
                is NavigationPath.WorkshopsRegistrationPath,
                is NavigationPath.CoachingCirclesRegistrationPath -> x_2.b(RouteFactory(this, 2))
                is NavigationPath.ReportView -> x_2.b(UserPathRouteFactory(this, user, path, 0))
                is NavigationPath.MeInsightsViewPath -> x_2.b(UserPathRouteFactory(this, user, path, 1))
                is NavigationPath.ScheduleWithExtendedNetwork -> x_2.b(RouteFactory(this, 3))
                is NavigationPath.ScheduleWithExtendedNetworkVertical -> x_2.b(PathRouteFactory(this, path, 5))
                is NavigationPath.ScheduleWithOnDemand -> x_2.b(RouteFactory(this, 4))
                is NavigationPath.AssessmentViewPath -> x_2.b(PathRouteFactory(this, path, 6))
                is NavigationPath.AssessmentUrlViewPath -> x_2.b(PathRouteFactory(this, path, 7))
                is NavigationPath.WorkshopPostSessionAssessmentPath -> x_2.b(RouteFactory(this, 5))
                is NavigationPath.SessionDetailViewPath -> x_2.b(PathRouteFactory(this, path, 8))
                is NavigationPath.SessionDetailViewAction -> x_2.b(PathRouteFactory(this, path, 9))
                is NavigationPath.SubscriptionViewPath -> x_2.b(RouteFactory(this, 6))
                is NavigationPath.CoachSelectionPath -> x_2.b(PathRouteFactory(this, path, 10))
                is NavigationPath.CareOnboarding -> x_2.b(RouteFactory(this, 8))
                is NavigationPath.AccountCreation -> x_2.b(RouteFactory(this, 9))
                is NavigationPath.ViewStoryCoaching -> x_2.b(RouteFactory(this, 10))
                is NavigationPath.ViewStoryCoachingDetails -> x_2.b(PathRouteFactory(this, path, 11))
                is NavigationPath.ViewFocusAreas -> x_2.b(RouteFactory(this, 11))
                is NavigationPath.WebViewRedirect -> x_2.b(PathRouteFactory(this, path, 12))
                is NavigationPath.ViewIxveTorConversation -> x_2.b(PathRouteFactory(this, path, 13))
                is NavigationPath.ViewIxveTorMessage -> x_2.b(PathRouteFactory(this, path, 14))
                is NavigationPath.ViewIxveTorXrays -> x_2.b(PathRouteFactory(this, path, 15))
                is NavigationPath.ViewIxveTorMessageCreationFlow -> x_2.b(PathRouteFactory(this, path, 16))
                is NavigationPath.ViewActivities -> x_2.b(UserRouteFactory(this, user, 0))
                is NavigationPath.IxveTorHistory -> x_2.b(RouteFactory(this, 12))
                is NavigationPath.AICoachingPath -> x_2.b(UserPathRouteFactory(this, user, path, 2))
                is NavigationPath.AICoachingExperience -> x_2.b(UserPathRouteFactory(this, user, path, 3))
                is NavigationPath.AICoachingAssessmentLaunch -> x_2.b(UserPathRouteFactory(this, user, path, 4))
                is NavigationPath.AICoachingWithSeeding -> x_2.b(UserPathRouteFactory(this, user, path, 5))
                is NavigationPath.ManagePlanItemView -> {
                    val connectPlanId = path.connectPlanId
                    val connectPlanItemId = path.connectPlanItemId
                    // Both ids are needed to form a key. If either is missing, the route factory
                    // receives null.
                    val plan: PlanItemKey? = if (connectPlanId != null && connectPlanItemId != null) {
                        PlanItemKey(connectPlanId, connectPlanItemId)
                    } else {
                        null
                    }

                    x_2.b(PlanItemRouteFactory(this, plan, 0))
                }
                is NavigationPath.ManageAllPlansView -> x_2.b(RouteFactory(this, 13))
                is NavigationPath.SessionPrepView -> x_2.b(RouteFactory(this, 14))
                is NavigationPath.LighthouseConversationView -> x_2.b(PathRouteFactory(this, path, 18))
                is NavigationPath.SessionInsightsSettingsView -> x_2.b(RouteFactory(this, 15))
                else -> x_2.b(UserRouteFactory(this, user, 1))
            }
            // Every resolved route passes through RouteResolvedHandler together with the original
            // path.
            return io.reactivex.rxjava3.internal.operators.single.d_2(_resolve, RouteResolvedHandler(this, path), 2)
        } catch (e: Exception) {
            // The path is included in the message so the logged error shows which destination
            // failed.
            val error = Exception("navigation failed for $path", e)
            l2_2.b(errorLogger, "NavigationPathResolutionThrewError", error, 4)
            // On failure a fallback single is returned, so callers still get a stream rather than
            // an exception.
            return x_2.b(DefaultCallbacks(19))
        }
    }

    fun updateUiState() {
        // currentData is lateinit, so this throws UninitializedPropertyAccessException if called
        // before the first user data arrives. selectTab calls it too.
        val data = currentData
        // nextSession is cached here for onJoinSessionClicked and openSessionDetails. Both return
        // early while it is null.
        nextSession = data.nextSession
        val next = data.nextSession
        val preferredContactMethod = data.user.getPreferredContactMethod()
        val monthlyAppointmentsRemaining = data.user.getMonthlyAppointmentsRemaining()
        val subscriptionClassification = data.user.getSubscriptionClassification()

        val state = currentData
        // A paused subscription counts as no subscription, so a paused direct payer with no next
        // session sees the hub hidden.
        val hasSubscription = state.hasSubscription && state.user.getSubscriptionPausedUntil() == null
        val isDirectPayer = currentData.user.getDirectPayer()
        val tabType = selectedTab.value?.tabType

        var sessionHubUiState: Any = SessionHubHidden

        // With no next session, only direct payers get a hub state. Anyone else stays hidden.
        if (next == null && isDirectPayer) {
            if (hasSubscription) {
                // The remaining count matters only for LIMITED plans with both values present. A
                // null count or classification falls back to SessionHubSchedule, and a count of 0
                // or less gives SessionHubNoSessionsRemaining.
                sessionHubUiState =
                    if (subscriptionClassification != null &&
                        monthlyAppointmentsRemaining != null &&
                        subscriptionClassification == User.SubscriptionClassification.LIMITED
                    ) {
                        if (monthlyAppointmentsRemaining > 0)
                            SessionHubSessionsRemaining(monthlyAppointmentsRemaining)
                        else
                            SessionHubNoSessionsRemaining
                    } else {
                        SessionHubSchedule
                    }
            }
        } else if (next != null) {
            val timeUntilSession = TimeCalculators.between(
                DateTime.now(),
                DateTime(next.getStartsAt())
            )
            // && binds tighter than ||, so the manage-home flag only matters for MANAGE_PLANS;
            // HOME and ASYNC_COACHING_MEMBER_HOME_V2 always qualify. On any other tab the hub
            // stays hidden even when a session is near.
            if (tabType == TabType.HOME || tabType == TabType.ASYNC_COACHING_MEMBER_HOME_V2 ||
                tabType == TabType.MANAGE_PLANS &&
                !(tabPolicy.featureProvider as DefaultFeatureProvider).isManageHomeEnabled()
            ) {
                val minutes = timeUntilSession.minutes
                // Checks run from tightest to loosest, so a started session (minutes <= 0) never
                // reaches the "soon" branches. For example, 3 minutes away with in-app join gives
                // SessionHubJoinSoon(3), without it SessionHubStartingSoon(3); 10 minutes away
                // leaves the hub hidden.
                if (minutes <= 0 &&
                    TabPolicy.supportsInAppJoin(preferredContactMethod, next)) {
                    sessionHubUiState = SessionHubJoinNow
                } else if (minutes <= 5 &&
                    TabPolicy.supportsInAppJoin(preferredContactMethod, next)) {
                    sessionHubUiState = SessionHubJoinSoon(minutes)
                } else if (minutes <= 0) {
                    sessionHubUiState = SessionHubStartingNow
                } else if (minutes <= 5) {
                    sessionHubUiState = SessionHubStartingSoon(minutes)
                }
            }
        }
        contentState.setValue(sessionHubUiState)
    }

    fun onJoinSessionClicked() {
        // Nothing happens while there is no next session.
        val s = nextSession ?: return
        if (s.getSchedulable() is GroupCoachingScheduable) {
            val gcs = s.getSchedulable() as GroupCoachingScheduable
            if (gcs.getGroupCoachingSession().getInterventionType() == InterventionType.WORKSHOP) {
                val session = gcs.getGroupCoachingSession().getLinks().getLaunchMobileSession().getHref()
                // Workshops are launched only after the user confirms
                pendingLaunch = PendingLaunch(this, 1, session, "manual launch")
                videoLaunchEvent.setValue(ConfirmWorkshopLaunch)
            } else {
                launchVideoUrl(
                    gcs.getGroupCoachingSession().getLinks().getLaunchMobileSession().getHref(),
                    "manual launch"
                )
            }
        } else if (s.getSchedulable() is AppointmentScheduable) {
            val appt = (s.getSchedulable() as AppointmentScheduable).getAppointment()
            val resolvedUser = currentData.user
            // An external-app preference with no start-call link does nothing at all: no event, no
            // launch.
            if (prefersExternalAppCall(resolvedUser)) {
                val href = appt.getLinks().getStartCall()?.getHref()
                if (href != null) {
                    launchVideoUrl(href, "manual launch")
                }
            } else if (appt.getWho5Eligible() == true &&
                appt.getLinks().getPreSessionWho5Assessment()?.getHref() != null
            ) {
                val assessmentHref = appt.getLinks().getPreSessionWho5Assessment().getHref()
                // The condition above has already checked that this href is non-null.
                videoLaunchEvent.setValue(OpenWho5Assessment(assessmentHref!!))
            } else {
                videoLaunchEvent.setValue(JoinAppointment(appt))
            }
        }
    }

    fun launchVideoUrl(url: String, source_action: String) {
        // The launching flag is raised before the request is built, so the UI shows progress for
        // the whole resolve.
        launchingState.setValue(true)
        val request = appointmentRepository.resolveVideoUrl(url)
            .h(ioScheduler)
            .d(mainScheduler)
        val onFinished = LaunchFinishedAction(this, 1)
        val observer = ConsumerSingleObserver(
            LaunchResultConsumer(this, 12, source_action, false),
            LaunchErrorConsumer(this, 19)
        )
        // A NullPointerException is rethrown unchanged. Any other throwable from subscribing is
        // wrapped as the cause of a new NullPointerException, so callers see a single exception
        // type.
        try {
            request.f(io.reactivex.rxjava3.internal.operators.completable.d_2(observer, onFinished))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            y2_2.b(e)
            val failure = NullPointerException("subscribeActual failed")
            failure.initCause(e)
            throw failure
        }
        // The observer is added to disposables so the pending request can be disposed along with
        // them.
        disposables.c(observer)
    }

    fun selectTab(tabType: TabType, event: EventPayload?) {
        // Update selected tab and populate the content
        selectedTab.value = SelectedTab(tabType, event)
        updateUiState()
    }

    fun buildTabList(user: User): List<TabType> {
        val tabs: List<TabType>

        // Flags are checked in priority order, and the first that holds decides the whole tab set.
        // A user who is both an async coaching member and an AI coaching member gets the async
        // coaching tabs.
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
            // The AI coaching tab is inserted only when its flag is on, so this list has three or
            // four entries.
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

    fun openSessionDetails() {
        // Nothing happens while there is no next session. Schedulables other than group coaching
        // or appointment are ignored.
        val s = nextSession ?: return
        if (s.getSchedulable() is GroupCoachingScheduable) {
            val gcs = s.getSchedulable() as GroupCoachingScheduable
            videoLaunchEvent.setValue(OpenGroupCoachingSeries(gcs.getGroupCoachingSession().getLinks().getGroupCoachingSeries().getHref()))
        } else if (s.getSchedulable() is AppointmentScheduable) {
            val appt = (s.getSchedulable() as AppointmentScheduable).getAppointment()
            videoLaunchEvent.setValue(OpenAppointmentDetails(appt.getId()))
        }
    }

    override fun onCleared() {
        // Subscriptions are disposed before the schedule controller's lifecycle is moved to
        // DESTROYED and before the base class clears itself.
        navigationSubscription?.dispose()
        val scheduleController = scheduleController
        scheduleController.disposables.dispose()
        (scheduleController.lifecycle.value as androidx.lifecycle.H_2).h(Lifecycle.State.DESTROYED)
        super.onCleared()
    }
}
