/*
 * Drives a coach-session booking screen. On construction it gathers the member, their track
 * assignment, the coach and the appointment defaults, then works out the allowed session lengths
 * and a search window and fetches the coach's open time slots into currentData. The view picks a
 * day through selectedDate and a length through timeIntervalChanged; updateBlocksForDate and
 * timeIntervalChanged filter or refetch slots from that shared snapshot. Picking a time books a
 * new appointment or moves the existing one through saveAppointment, which resolves the coach
 * assignment and posts a navigation event. Results reach the view only through LiveData and
 * single-shot events, and save and messaging failures go through handleSaveError.
 */
package co.zenrivel.zenrivel.sessions.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.AppointmentDefaults
import co.zenrivel.zenrivel.models.Block
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.TimeslotApi
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.network.services.TimeSlotRepository
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.RecurringInterval
import co.zenrivel.zenrivel.repositories.TrackRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DateUtils
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.TimeSlotCache
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face.H_2
import coroutines.AppCoroutines
import app.features.FeatureProviders
import app.lifecycle.SingleLiveEvent
import reporting.ErrorReporter
import retrofit2.HttpException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * scheduleArgs decides whether this is a new booking or a reschedule (rescheduleRequestData is
 * non-null). It also sets which role's session lengths and start-date rule apply (coachRole) and
 * which URLs the load reads.
 */
class ScheduleViewModel internal constructor(val scheduleArgs: ScheduleArgs) : BooleanViewModel() {

    private val userRepository: TrackRepository = ServiceLocator.instance.trackRepository
    private val programRepository: UserRepository = ServiceLocator.instance.userRepository
    private val appointmentRepository: AppointmentRepository = ServiceLocator.instance.appointmentRepository
    private val currentUser: IxveTorRepository = ServiceLocator.instance.ixveTorRepository
    /**
     * Looked up in the shared services map and built with a Retrofit TimeslotApi only when absent,
     * so every instance after the first reuses the same repository.
     */
    private val timeslotService = ServiceLocator.instance.services.getOrPut(TimeSlotRepository::class.java) {
        TimeSlotRepository().apply { timeslotApi = NetworkClientHolder.getClient().retrofit.create(TimeslotApi::class.java) }
    } as TimeSlotRepository
    private val lruCache = TimeSlotCache(5)
    private val coachAssignmentRepository = ServiceLocator.instance.coachingRepository
    private val clusterConfigurationService = ServiceHolder.instance
    private val featureProvider = FeatureProviders.provideFeatureProvider()
    private val crashReporter: ErrorReporter = ErrorLogger()
    private val errorHandler = ResponseDefaults.defaults
    private val ioDispatcher: CoroutineDispatcher = AppCoroutines.io()

    val header = MutableLiveData<ToolbarData>()
    val loading = MutableLiveData<Boolean>()
    val canReschedule = MutableLiveData<Boolean>()
    val coachAssignmentState = MutableLiveData<CoachAssignment?>()

    val selectedDate = MutableLiveData<Date>()
    val selectedDuration = MutableLiveData<Int>()
    val selectedCoach = MutableLiveData<CoachDisplayInfo>()
    val selectDateEvent = SingleLiveEvent<SelectDateData>()
    val rescheduleDate = MutableLiveData<Date>()
    val timeSlotsState = MutableLiveData<DateBlocks>()
    val emptyState = MutableLiveData<EmptyBlockReason?>()

    val navigationEvent = SingleLiveEvent<ScheduleMessage>()
    val validationError = SingleLiveEvent<String>()
    val networkError = SingleLiveEvent<Any>()
    val unknownError = SingleLiveEvent<Any>()
    val noticeEvent = SingleLiveEvent<ScheduleMessage?>()

    /**
     * Set by the first successful load and replaced by a copy in timeIntervalChanged. Because it
     * is lateinit, reading it before attemptLoad's block has finished throws
     * UninitializedPropertyAccessException, for example in the non-billing branch of
     * showMessagesClicked.
     */
    lateinit var currentData: ScheduleData

    /**
     * Chosen in updateBlocksForDate for the selected day and shipped with its blocks, even when
     * the block list is not empty.
     */
    enum class EmptyBlockReason {
        PAST_PROGRAM_END_DATE,
        UNAVAILABLE
    }

    /**
     * LiveData keeps its last value, so observers that subscribe after construction still get this
     * header and the loading flag set by attemptLoad.
     */
    init {
        header.value = ToolbarData(scheduleArgs.title, scheduleArgs.useBackHomeButton)
        attemptLoad()
    }

    /**
     * Picks the session lengths, the selected length and the block size, then picks a start date
     * and a window of at most three months. It fetches slots for that window and packs everything,
     * with startTime as the earliest session date, into a ScheduleData.
     */
    private suspend fun fetchTimeSlots(context: BookingContext): ScheduleData {
        val coach = context.coach
        val defaults = context.appointmentDefaults
        // When rescheduling, the existing appointment's duration text wins over the default. A
        // non-numeric value makes toInt throw.
        val availableDurationsText = scheduleArgs.rescheduleRequestData?.appointmentToReschedule?.duration
        var currentlySelectedDurationInMinutes =
            availableDurationsText?.toInt() ?: defaults.defaultDuration
        val programEndDate = defaults.programEndsAt?.let { DateTime(it) }
        val coachAssignment = context.trackAssignment
        val allowRecurringFiveSixty: Boolean = coachAssignment?.track?.allowRecurringWeekly45MinSessions == true
        // Mutable because 45 may be removed below. An empty list from the track makes the first()
        // calls throw NoSuchElementException.
        val availableDurationsInMinutes: MutableList<Int> =
            coachAssignment!!.track.allowedSessionLengths(scheduleArgs.coachRole).toMutableList()
        // Recurring reschedules drop the 45-minute length unless the track allows it.
        if (!allowRecurringFiveSixty && 45 in availableDurationsInMinutes) {
            if (scheduleArgs.rescheduleRequestData?.isRecurring == true) {
                availableDurationsInMinutes.remove(45)
            }
        }
        // Example: the reschedule duration is "45", the allowed lengths are [30, 45, 60] and the
        // reschedule is recurring without the track flag. After the removal the list is [30, 60],
        // 45 is no longer in it, and the selected length falls back to 30.
        if (currentlySelectedDurationInMinutes !in availableDurationsInMinutes) {
            currentlySelectedDurationInMinutes = availableDurationsInMinutes.first()
        }
        // The block size follows the account default, not the reschedule duration. With a default
        // of 60 and lengths [30, 60], the block is 60 even when 30 was selected above.
        val currentlySelectedBlockSize =
            if (availableDurationsInMinutes.contains(defaults.defaultDuration)) {
                defaults.defaultDuration
            } else {
                availableDurationsInMinutes.first()
            }
        // Only CONNECT coaches get a server-driven start date: the reschedule date when
        // rescheduling, otherwise the next-session date. Every other role starts now.
        val nextStartDate = if (scheduleArgs.coachRole == Role.CONNECT) {
            val nextStartDateFromServer =
                if (scheduleArgs.rescheduleRequestData != null) {
                    defaults.earliestRescheduleDate
                } else {
                    defaults.earliestNextSessionDate
                }

            // The server's earliest date is only used when it is tomorrow or later.
            nextStartDateFromServer?.let {
                val nextStartDate = DateTime(it)
                // Tomorrow is local midnight of the next day. If it is now Tuesday at 15:00, a
                // server date of Wednesday at 00:00 is kept, because of the isEqual check, while
                // Tuesday at 18:00 gives null.
                val tomorrow = DateTime.now().withMillisOfDay(0).plusDays(1)
                if (nextStartDate.isEqual(tomorrow) || nextStartDate.isAfter(tomorrow)) {
                    nextStartDate
                } else null
            }
        } else null

        // rescheduleDate is posted only when a server date survived the tomorrow check.
        nextStartDate?.let { rescheduleDate.postValue(it.toDate()) }

        val startTime: DateTime = nextStartDate ?: DateTime.now()
        // Example: starting on Jan 10 with a program ending Feb 20, the end moves from Apr 10 back
        // to Feb 20.
        var endTime: DateTime = startTime.plusMonths(3)
        if (programEndDate != null && endTime.isAfter(programEndDate)) {
            endTime = programEndDate
        }
        val interval = Interval(startTime, endTime)

        val timeSlots =
            timeslotService.getTimeSlotsForIntervalSync(
                coach.getTimeSlotsUrl(),
                currentlySelectedDurationInMinutes,
                interval
            )

        return ScheduleData(
            coach,
            context.user.directPayer,
            defaults.canScheduleRecurring,
            allowRecurringFiveSixty,
            defaults.recurringWeeklyIntervalsAllowed,
            timeSlots,
            currentlySelectedBlockSize,
            currentlySelectedDurationInMinutes,
            availableDurationsInMinutes,
            scheduleArgs.canMessageCoach,
            programEndDate,
            startTime
        )
    }

    /**
     * Creates the recommended coach assignment before the appointment, so a failure there stops
     * the booking. A null result from createNew throws a NullPointerException, which
     * saveAppointment reports as an unknown error.
     */
    private suspend fun getCreateNewAppointment(
        selectedTime: Date,
        duration: RecurringInterval
    ): Appointment {
        scheduleArgs.coachRecommendationId?.let {
            coachAssignmentRepository.createCoachAssignment(currentData.coach.id, it)
        }
        return appointmentRepository.createNew(
            currentData.coach.id,
            selectedTime,
            duration,
            currentData.currentlySelectedBlockInterval.toString()
        )!!
    }

    /** What a load needs: the member, their track assignment, the coach and the account's defaults. */
    private suspend fun bookingContext() = BookingContext(
        programRepository.awaitUser(),
        userRepository.getCurrentTrackAssignmentSync().value as? TrackAssignment,
        programRepository.getCoachObservable(scheduleArgs.coachUrl).filter { it.payload != null }.firstOrError().await().payload as Coach,
        appointmentRepository.getAppointmentDefaultsWithProfile(scheduleArgs.appointmentDefaultsUrl)!!.await() as AppointmentDefaults
    )

    /**
     * Also serves as the retry action for its own failures. It sets only selectedDate, so blocks
     * for that day appear once updateBlocksForDate runs.
     */
    fun attemptLoad() {
        // Set synchronously, which requires the main thread. Both the block and onSuccess later
        // post false.
        loading.value = true
        viewModelScope.launchWithErrorHandler(
            tag = "ScheduleLoad",
            retry = { attemptLoad() },
            viewModel = this,
            errorHandler = errorHandler,
            onSuccess = {
                loading.postValue(false)
            },
            block = {
                val data = fetchTimeSlots(bookingContext())
                val startTime = data.earliestNextSessionDate

                // Update live data with the retrieved schedule data.
                currentData = data
                selectedDate.postValue(startTime.toDate())
                loading.postValue(false)
            }
        )
    }

    /**
     * With proactive billing on, the target depends on a freshly loaded context and the
     * coach-assignment claim. Otherwise it opens messages for the coach already in currentData.
     */
    fun showMessagesClicked() {
        if (featureProvider.canBillProactiveSession()) {
            loading.value = true
            // Runs on the IO dispatcher. Any failure clears loading; Exceptions go through the
            // same mapping as save errors, and other Throwables raise unknownError.
            viewModelScope.launch(ioDispatcher + CoroutineExceptionHandler { _, throwable ->
                loading.postValue(false)
                if (throwable is Exception) handleSaveError(throwable) else unknownError.postValue(Any())
            }) {
                val context = bookingContext()
                // The claim is fetched only when a track assignment exists. Without one, claim
                // stays null and messages launch.
                val claim = context.trackAssignment?.let {
                    coachAssignmentRepository.getCoachAssignment(context.user.id, context.coach.id)
                }
                // A missing claim opens messages. A claim whose coach has no conversation link
                // finishes without a thread.
                val event: ScheduleMessage = when {
                    claim == null -> LaunchMessages(context.coach)
                    claim.coach.links?.conversation?.href.isNullOrEmpty() -> FinishWithCoachingCircleClaimNoThread(
                        claim,
                        context.coach
                    )
                    else -> FinishWithCoachingCircleClaimHasThread(claim)
                }
                loading.postValue(false)
                navigationEvent.postValue(event)
            }
        } else {
            navigationEvent.value = LaunchMessages(currentData.coach)
        }
    }

    /**
     * Refetches slots for a new length over the same window, then stores time as both the selected
     * length and the block size before refiltering the current day.
     */
    fun timeIntervalChanged(time: Int) {
        loading.value = true
        // Read before launching, so calling this before the first load throws at once rather than
        // inside the error handler.
        val timeSlotsUrl = currentData.coach.getTimeSlotsUrl()
        viewModelScope.launchWithErrorHandler(
            tag = "TimeSlotsForInterval",
            retry = { timeIntervalChanged(time) },
            viewModel = this,
            errorHandler = errorHandler,
            onSuccess = {
                loading.postValue(false)
            },
            block = {
                // Same window as the first load: three months from its start, cut at the program end.
                val start = currentData.earliestNextSessionDate
                val end = currentData.programEndDate?.takeIf { start.plusMonths(3).isAfter(it) } ?: start.plusMonths(3)
                val timeSlots = timeslotService.getTimeSlotsForIntervalSync(timeSlotsUrl, time, Interval(start, end))
                currentData = currentData.copy(
                    timeSlots = timeSlots,
                    defaultDuration = time,
                    currentlySelectedBlockInterval = time
                )
                updateBlocksForDate()
                loading.postValue(false)
            }
        )
    }

    /**
     * Builds the blocks for the day in selectedDate from the cached slots, with no network call.
     */
    fun updateBlocksForDate() {
        val newDate = selectedDate.value
        if (newDate == null) {
            val e = UnexpectedNullObjectException("Unexpected Null Object")
            // Drops the top frame, the one for this method where the exception was built, so the
            // report starts at the frame below it.
            e.stackTrace = e.stackTrace.copyOfRange(1, e.stackTrace.size)
            errorHandler.handleError(message = "Unexpected Null Object", throwable = e)
            return
        }

        // A slot counts for the day if it starts or ends on that day, so a slot crossing midnight
        // appears on both days. Blocks whose toBlock returns null are dropped.
        val filteredTimeBlocks: List<Block> = currentData.timeSlots
            .filter { timeSlotDto ->
                DateUtils.isSameDay(timeSlotDto.startsAt, newDate) ||
                    DateUtils.isSameDay(timeSlotDto.endsAt, newDate)
            }.flatMap { it.getAvailableBlocksByDate(newDate) }
            .mapNotNull { blockDto -> blockDto.toBlock() }

        // The comparison uses the selected Date's full instant. If the program ends on May 3 at
        // 09:00 and the selected date is May 3 at 12:00, the reason is PAST_PROGRAM_END_DATE.
        val emptyReason = when {
            currentData.programEndDate?.isBefore(DateTime(newDate)) == true ->
                EmptyBlockReason.PAST_PROGRAM_END_DATE
            else -> EmptyBlockReason.UNAVAILABLE
        }

        timeSlotsState.value = DateBlocks(
            date = newDate,
            blocks = ArrayList(filteredTimeBlocks),
            emptyReason = emptyReason
        )
    }

    /**
     * Checks in order: field errors from an HTTP response, then the listed network exception
     * types, then anything else. Each case fires exactly one event.
     */
    fun handleSaveError(exception: Exception) {
        l2_2.b(crashReporter, "SaveAppointment", exception, 4)
        // Exceptions that are not HttpException pass null here.
        val errorResponse = H_2.b((exception as? HttpException)?.response())
        if (errorResponse != null) {
            // Field messages from every key are flattened into one newline-separated string.
            // Example: {date: [a], time: [b, c]} gives "a\nb\nc".
            validationError.postValue(errorResponse.errors.values.flatten().joinToString("\n"))
        } else if (exception is SSLException ||
            exception is SocketException ||
            exception is UnknownHostException ||
            exception is NoNetworkConnectionException ||
            exception is SocketTimeoutException
        ) {
            networkError.postValue(Any())
        } else {
            unknownError.postValue(Any())
        }
    }

    private suspend fun resolveCoachAssignment(
        appointment: Appointment
    ): Pair<Appointment, CoachAssignment?> {
        // Appointments without a coach-assignment id skip the lookup and pair with null.
        val coachAssignmentId = appointment.coachAssignmentId
            ?: return appointment to null
        // Takes the first emission only. A failed result is rethrown by getOrThrow, and
        // saveAppointment catches it, so the booking is reported as an error even though the
        // appointment was saved.
        val coachAssignment = coachAssignmentRepository.getCoachAssignments(true)
            .first()
            .getOrThrow()
            .let { it as List<CoachAssignment> }
            .firstOrNull { it.id == coachAssignmentId.toInt() }
        return appointment to coachAssignment
    }

    /** Books the time picked in the interval sheet, repeating at [interval]; a reschedule moves the existing appointment. */
    fun timeSelected(selectedTime: Date, interval: RecurringInterval) {
        // Read before launching, so the choice between create and update is fixed when the time is
        // picked.
        val reschedule = scheduleArgs.rescheduleRequestData
        viewModelScope.launch {
            saveAppointment {
                if (reschedule == null) getCreateNewAppointment(selectedTime, interval)
                else appointmentRepository.updateExisting(
                    reschedule.appointmentToReschedule.appointmentUrl,
                    selectedTime,
                    reschedule.modifyAllSessions,
                    currentData.currentlySelectedBlockInterval.toString()
                )
            }
        }
    }

    /**
     * Runs the given create or update call, then resolves its coach assignment and posts
     * FinishWithAppointment carrying currentData's directPayer flag.
     */
    suspend fun saveAppointment(block: suspend () -> Appointment) {
        // Set directly, so this must be called on the main thread, as timeSelected's
        // viewModelScope.launch does.
        loading.value = true
        try {
            var (appointment, coachAssignment) = resolveCoachAssignment(block())
            // A missing assignment is only logged as a non-fatal event. Navigation still goes
            // ahead with null.
            if (coachAssignment == null) {
                crashReporter.log("ExpectedCoachAssignmentAfterSchedule", "appointmentId=${appointment.id}", false)
            }
            navigationEvent.postValue(
                FinishWithAppointment(
                    currentData.directPayer,
                    appointment,
                    coachAssignment
                )
            )
        } catch (exception: Exception) {
            // Cancellation, such as leaving the screen mid-save, is not shown as an error. Every
            // other Exception goes through handleSaveError.
            if (exception !is CancellationException) handleSaveError(exception)
        } finally {
            // Runs on success, failure and cancellation alike, so the spinner never stays on after
            // a save attempt.
            loading.postValue(false)
        }
    }
}
