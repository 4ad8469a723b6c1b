/*
 * Loads one appointment for the session details screen and turns the member's actions on it into
 * navigation events and repository requests. At construction it combines the appointment, the
 * session store's data and a once-a-minute tick through SessionDetailsMapper, then hands each
 * result to AppointmentLoadHandler on the main thread. Each action method reads sessionDetails;
 * while it is null, the method reports an UnexpectedNullObjectException and stops. Otherwise the
 * methods emit requests through roleState, or run repository calls on ioScheduler and observe them
 * on mainScheduler while toggling the inherited loading flag. Every Rx subscription goes into
 * disposables, which onCleared disposes.
 */
package co.zenrivel.zenrivel.sessions.details

import analytics.Analytics
import analytics.AnalyticsHolder

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.AppointmentDefaults
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.session.SessionAction
import co.zenrivel.zenrivel.settings.contact.JoinBehavior
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProviders

import androidx.lifecycle.MutableLiveData

import contact.PreferredContactMethod

import coroutines.AppDispatchers

import app.bridge.DispatchAdapter

import app.features.FeatureProvider
import app.features.FeatureProviders

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import app.lifecycle.SingleLiveEvent

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Period

import reporting.ErrorReporter

import schedulers.MainSchedulers

/**
 * All collaborators, both Rx schedulers and the coroutine dispatcher are passed in here, so the
 * caller of this constructor decides which threads every subscription below uses.
 */
class SessionDetailsViewModel private constructor(
    val appointmentId: Int,
    val action: SessionAction?,
    val contactType: String?,
    val sessionType: String?,
    val analytics: Analytics,
    val appointmentRepository: AppointmentRepository,
    val ixveTorRepository: IxveTorRepository,
    val dateTimeDisplayProvider: DateDisplayTextProvider,
    val dispatchAdapter: DispatchAdapter,
    val featureProvider: FeatureProvider,
    val errorReporter: ErrorReporter,
    val errorHandler: ErrorHandler,
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val ioDispatcher: CoroutineDispatcher
) : BooleanViewModel() {

    /**
     * Takes each dependency from the app-wide holders and locators, with Schedulers.io() for work
     * and the main-thread scheduler for results; only the appointment id, action, contact type and
     * session type come from the caller.
     */
    constructor(
        appointmentId: Int,
        action: SessionAction?,
        contactType: String?,
        sessionType: String?
    ) : this(
        appointmentId,
        action,
        contactType,
        sessionType,
        AnalyticsHolder.analytics,
        ServiceLocator.get().appointmentRepository,
        ServiceLocator.get().ixveTorRepository,
        DateDisplayTextProviders.get(),
        DispatchAdapter(2),
        FeatureProviders.get(),
        ErrorLogger(),
        ErrorHandlers.instance,
        Schedulers.io(),
        MainSchedulers.mainThread(),
        AppDispatchers.io()
    )

    /**
     * Every action method reads this, and each one stops with an error report while it is still
     * null.
     */
    var sessionDetails: SessionDetailsData? = null

    /**
     * Holds the last prompt or failure state. loadRescheduleOptions sets it to the late-reschedule
     * text, and runCompletableAction sets it to stateValue() on failure. The confirm callback
     * reads it to choose between cancelling and rescheduling.
     */
    var state: SessionDetailsState? = null

    val rescheduleState = MutableLiveData<SessionDetailsState>()
    val joinState = MutableLiveData<SessionDetailsState>()
    val cancelState = MutableLiveData<SessionDetailsState>()
    val defaultsState = MutableLiveData<SessionDetailsState>()
    val recurringState = MutableLiveData<SessionDetailsState>()
    val roleLiveData = MutableLiveData<Boolean>()
    val chatState = MutableLiveData<SessionDetailsState>()
    val callState = MutableLiveData<SessionDetailsState>()
    val lateScheduleState = MutableLiveData<SessionDetailsState>()
    /**
     * Every launch or prompt request in this file goes out through this event.
     */
    val roleState = SingleLiveEvent<SessionDetailsState>()

    /**
     * Holds every Rx subscription made here, so onCleared can stop them all at once.
     */
    val disposables = CompositeDisposable()

    /** Which tips the screen shows: the reschedule tips when it was opened to reschedule. */
    enum class TipState { DEFAULT, RESCHEDULE }

    // What the screen shows of the loaded session; AppointmentLoadHandler sets each from the response.
    val disclaimerVisible = MutableLiveData<Boolean>()
    val disclaimer = MutableLiveData<DisplayText>()
    val countdown = MutableLiveData<CountdownState>()
    val timeInfo = MutableLiveData<AppointmentTimeInfo>()
    val tipState = MutableLiveData<TipState>()
    val coachContactInfo = MutableLiveData<CoachContactInfo>()
    val contactMethodState = MutableLiveData<ContactMethod>()
    val appointmentImage = MutableLiveData<String>()
    val actionState = MutableLiveData<SessionDetailsAction>()

    init {
        val sessionRepository = ServiceLocator.get().sessionRepository

        // The !! throws during construction if the repository returns null; the Single becomes a
        // one-value Observable so combineLatest can use it.
        val appointmentObservable: Observable<Appointment> = appointmentRepository.getAppointmentSingle(appointmentId)!!.toObservable()

        // The store keeps the session in a holder; the mapper reads it as a response.
        val coachingAssignment = sessionRepository.sessionStore.getData().map { ConversationResponse(it.value) }

        // emits once right away, then at the start of every following minute
        val now = DateTime.now()
        // Example: at 10:15:42.300, clearing millis and seconds gives 10:15:00.000, and adding a
        // minute gives 10:16:00.000, so timeToNextMinute is 17,700 ms.
        val nextMinute = now.withMillisOfSecond(0).withSecondOfMinute(0).plusMinutes(1)
        val timeToNextMinute = Period(now, nextMinute).toStandardDuration().millis

        val intervalObservable = Observable.merge<Any>(Observable.just(Any()), Observable.interval(timeToNextMinute, 60_000, TimeUnit.MILLISECONDS))
        // combineLatest waits until each of the three sources has emitted once, then re-runs the
        // mapper on any new value, so results refresh every minute even when the appointment and
        // store are unchanged. An error ends the stream, so no updates follow the reported load
        // error.
        Observable.combineLatest(appointmentObservable, coachingAssignment, intervalObservable, SessionDetailsMapper)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                // Each response goes to the screen's states; the first also runs the action the screen was opened with.
                AppointmentLoadHandler(this, 0)::invoke,
                { throwable -> errorReporter.report("SessionDetailsLoadError", throwable, true) }
            )
            .addTo(disposables)
    }

    /** Shows the coach's name and how the coach will reach the member (the preferred contact method, else the platform). */
    fun setCoachInfo(details: SessionDetailsData, coachFullName: String, coachFirstName: String) {
        val contactMethodResId = (PreferredContactMethod.values().find { it.dtoName == details.user.preferredContactMethod }
            ?: PreferredContactMethod.PLATFORM).displayNameResId
        coachContactInfo.value = CoachContactInfo(coachFullName, contactMethodResId, null)
        contactMethodState.value = ContactMethod(coachFirstName, contactMethodResId)
    }

    /**
     * Fetches the defaults with loading shown and hands them to AppointmentDefaultsConsumer. The
     * consumer gets the sessionDetails captured at call time, so a later reload does not change
     * which session the result applies to.
     */
    fun loadAppointmentDefaults() {
        val sessionDetails = this.sessionDetails ?: run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
            return
        }
        loading.value = true
        // A missing links object or href throws here, before the request exists, so the error
        // callback below never sees that failure.
        val url = sessionDetails.appointment.coach.links!!.appointmentDefaultsUrl.href!!
        appointmentRepository.getAppointmentDefaultsWithProfile(url)!!
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .doFinally { loading.value = false }
            .subscribe(
                // The defaults pick what the member confirms: a late warning, the recurring sheet or the plain cancel.
                AppointmentDefaultsConsumer(sessionDetails, this)::accept,
                { throwable -> errorHandler.handleError(message = "LoadAppointmentDefaultsError", throwable = throwable) }
            )
            .addTo(disposables)
    }

    /**
     * Fetches the same defaults as loadAppointmentDefaults but decides in place. A session
     * starting within the late interval gets the late-reschedule text, a recurring one asks how to
     * reschedule, and any other goes straight to the reschedule screen.
     */
    fun loadRescheduleOptions() {
        val sessionDetails = this.sessionDetails ?: run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
            return
        }
        loading.value = true
        val appointmentDefaultsUrl = sessionDetails.appointment.coach.links!!.appointmentDefaultsUrl
        appointmentRepository.getAppointmentDefaultsWithProfile(appointmentDefaultsUrl.href!!)!!
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .doFinally { loading.value = false }
            .subscribe(
                { result: Any ->
                    val defaults = result as AppointmentDefaults
                    if (isWithinLateScheduleInterval(sessionDetails, defaults)) {
                        val deductionText = buildLateScheduleDeductionText(defaults)
                        // Kept in state as well as emitted, so the later confirm callback can tell
                        // which prompt was shown.
                        state = deductionText
                        roleState.value = deductionText
                    } else if (sessionDetails.appointment.isRecurring) {
                        // A recurring session asks whether to move this session or all of them.
                        roleState.value = ShowRescheduleRecurringScreen(sessionDetails.coach.name, sessionDetails.appointment.startsAt)
                    } else {
                        postAppointmentRole()
                    }
                },
                { throwable -> errorHandler.handleError(message = "LoadRescheduleOptionsError", throwable = throwable) }
            )
            .addTo(disposables)
    }

    /**
     * On failure, state becomes SessionDetailsState.completedCancel, and the error is reported
     * under the cancel label.
     */
    fun cancelAppointment() {
        runCompletableAction("CancelAppointmentConfirmedError",
            { SessionDetailsState.completedCancel },
            { AppointmentLoadHandler(this, 1)(it) as Completable }
        )
    }

    fun postAppointmentRole() {
        val sessionDetails = this.sessionDetails ?: run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
            return
        }
        // Without a coaching assignment the screen is still launched, with Role.UNKNOWN.
        val role = sessionDetails.coachingAssignment?.role ?: Role.UNKNOWN
        roleState.value = LaunchRescheduleScreen(sessionDetails.appointment, false, role)
    }

    fun joinSession() {
        val sessionDetails = this.sessionDetails ?: run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
            return
        }

        // A preferred contact method that matches no dtoName falls back to PLATFORM, which decides
        // the join behavior.
        val preferredContact = PreferredContactMethod.values().find {
            it.dtoName == sessionDetails.user.preferredContactMethod
        } ?: PreferredContactMethod.PLATFORM
        val joinBehavior = preferredContact.joinBehavior
        val appointment = sessionDetails.appointment

        if (joinBehavior == JoinBehavior.EXTERNAL_APP_CALL) {
            // When there is no startCall link, nothing is emitted and loading is left unchanged.
            appointment.links.startCall?.href?.let { link ->
                loading.value = true
                appointmentRepository.getExternalAppVideoChatUrlSingle(link)!!
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doFinally { loading.value = false }
                    .subscribe(
                        { chatUrl: Any -> roleState.value = LaunchVideoChatInExternalApp(chatUrl as String) },
                        { throwable -> errorHandler.handleError(message = "JoinExternalAppCallError", throwable = throwable) }
                    )
                    .addTo(disposables)
            }
        } else {
            // who5Eligible == true treats null as not eligible, and the assessment comes first
            // only when its link is present as well.
            if (appointment.who5Eligible == true && appointment.links.preSessionWho5Assessment?.href != null) {
                roleState.value =  LaunchWho5Assessment(appointment.links.preSessionWho5Assessment!!.href!!)
            } else {
                roleState.value =  LaunchVideoChat(appointment)
            }
        }
    }

    /** Opens the member's message thread with this session's coach. */
    suspend fun showMessagesClicked(details: SessionDetailsData) {
        // first throws NoSuchElementException when no conversation belongs to this coach. The
        // exception reaches the caller, and neither loading nor roleState is updated.
        val conversation = withContext(ioDispatcher) {
            ixveTorRepository.getConversations().first { it.coach.userId == details.coach.id }
        }
        // Runs back on the caller's context after withContext returns, which matters because
        // setting a LiveData value requires the main thread.
        loading.value = false
        roleState.value = LaunchIxveTorCreateMessageScreen(conversation.id)
    }

    /** Called when the member reports their coach as unresponsive; no event or endpoint for it is known. */
    fun reportCoachUnresponsive() {}

    fun postRecurringState(forceRating: Boolean) {
        val sessionDetails = this.sessionDetails ?: run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
            return
        }
        // Emits LaunchDebugVideoChat for the current appointment, passing forceRating through.
        roleState.value = LaunchDebugVideoChat(sessionDetails.appointment, forceRating)
    }

    fun isWithinLateScheduleInterval(session: SessionDetailsData, defaults: AppointmentDefaults): Boolean {
        val currentTime = DateTime.now().toDate()
        val minuteMillis = 60000L
        // Both times are cut to whole minutes since the epoch before subtracting. For example, a
        // 14:00:00 start and a 12:30:30 now give 90, and 90 < 120 is true for a 120-minute
        // interval. A session that has already started gives a negative difference, which is below
        // any non-negative interval.
        return (session.appointment.startsAt.time / minuteMillis - currentTime.time / minuteMillis).toInt() < defaults.lateScheduleIntervalMins
    }

    /**
     * Pairs the late-cancel message with a duration text that the date provider builds from the
     * start time, the deduction minutes and the interval minutes.
     */
    fun buildLateScheduleWarning(session: SessionDetailsData, defaults: AppointmentDefaults): ShowLateCancelMessaging {
        return ShowLateCancelMessaging(
            DisplayTextResId(R.string.late_cancel_message),
            dateTimeDisplayProvider.formatCancelSessionDuration(
                session.appointment.startsAt,
                defaults.lateScheduleDeductionMins,
                defaults.lateScheduleIntervalMins
            )
        )
    }

    fun buildLateScheduleDeductionText(defaults: AppointmentDefaults): ShowLateRescheduleMessaging {
        return ShowLateRescheduleMessaging(
            DisplayTextResId(R.string.late_reschedule_cancel_message),
            DisplayTextResIdWithArgs(
                R.string.lateScheduleInstructions_s_1s,
                defaults.lateScheduleDeductionMins,
                defaults.lateScheduleIntervalMins / Duration.standardHours(1).standardMinutes.toInt()
            ),
            DisplayTextResId(R.string.session_rescheduling_5)
        )
    }

    // runs the given action on the current appointment, reporting failures under errorLabel
    fun runCompletableAction(
        errorLabel: String,
        stateValue: () -> SessionDetailsState,
        action: (Appointment) -> Completable
    ) {
        // Success clears loading and opens the sessions list (ClearEffect); stateValue is
        // evaluated and stored only after a failure.
        val sessionDetails = this.sessionDetails ?: run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorHandler.handleError(message = "Unexpected Null Object", throwable = exception)
            return
        }
        loading.value = true
        // action is called on the calling thread, so building the Completable happens there; only
        // the subscription to it runs on ioScheduler.
        action(sessionDetails.appointment)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    loading.value = false
                    // Runs on the main thread after loading is cleared.
                    HideDialogRunnable(this, 3).run()
                },
                { throwable ->
                    loading.value = false
                    errorHandler.handleError(message = errorLabel, throwable = throwable)
                    state = stateValue()
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing before super.onCleared stops any pending callback from writing LiveData after
        // the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
