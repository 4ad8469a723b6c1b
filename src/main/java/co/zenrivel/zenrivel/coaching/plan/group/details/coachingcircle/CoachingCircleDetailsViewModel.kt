/*
 * Backs the coaching circle details screen. On creation it starts collecting the repository's
 * stream for the series URL. Each emission is stored as the current state and spread over LiveData
 * fields: titles, coach, join button, schedule text, member count, cancel action and session list.
 * loadContent restarts that collection and onCleared stops it, while subscriptionJob holds the
 * single running collector. Cancelling a registration reads the stored state, so it needs at least
 * one emission first.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.coaching.plan.group.cohort.CoachingCircleItem
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.repositories.MessageRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import rx.SchedulerFactory

class CoachingCircleDetailsViewModel(private val seriesUrl: String) : BooleanViewModel() {
    private val groupPlan: GroupCoachingRepository = ServiceLocator2.getService().groupCoachingRepository
    private val sessionRepository = ServiceLocator2.getService().userRepository
    val coachingRepository: MessageRepository = ServiceLocator2.getService().messageRepository
    private val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()
    val errorHandler: ErrorHandler = ResponseDefaults.getDefaults()
    val analytics = Analytics2.analytics
    val clusterConfigurationService: ClusterConfigurationService = ServiceHolder.instance
    val ioScheduler: Scheduler = Schedulers.io()
    val mainScheduler: Scheduler = SchedulerFactory.create()

    // Live data for UI state
    private val headerTitle: MutableLiveData<Any> = MutableLiveData()
    val subtitle: MutableLiveData<Any> = MutableLiveData()
    val description: MutableLiveData<Any> = MutableLiveData()
    val sessionDates: MutableLiveData<Any> = MutableLiveData()
    val isLoading: MutableLiveData<Any> = MutableLiveData()
    
    // Tab selection state
    val overviewTabSelected: MutableLiveData<Boolean> = MutableLiveData()
    val membersTabSelected: MutableLiveData<Boolean> = MutableLiveData()
    val resourcesTabSelected: MutableLiveData<Boolean> = MutableLiveData()
    val scheduleTabSelected: MutableLiveData<Boolean> = MutableLiveData()
    
    val facilitatorName: MutableLiveData<Any> = MutableLiveData()
    private val facilitatorBio: MutableLiveData<Any> = MutableLiveData()
    val memberCount: MutableLiveData<Any> = MutableLiveData()
    private val memberList: MutableLiveData<Any> = MutableLiveData()
    val nextSessionDate: MutableLiveData<Any> = MutableLiveData()
    private val nextSessionTime: MutableLiveData<Any> = MutableLiveData()
    val joinButtonVisible: MutableLiveData<Any> = MutableLiveData()
    val actionButtonText: MutableLiveData<Any> = MutableLiveData()
    private val leaveButtonVisible: MutableLiveData<Any> = MutableLiveData()
    val cancelRegistrationText: MutableLiveData<Any> = MutableLiveData()
    private val saveToggleState: MutableLiveData<Any> = MutableLiveData()
    private val resourceList: MutableLiveData<Any> = MutableLiveData()
    val scheduleList: MutableLiveData<Any> = MutableLiveData()
    
    private val reviewList: MutableLiveData<Any> = MutableLiveData()
    
    private val errorMessage: MutableLiveData<Any> = MutableLiveData()
    private val successMessage: MutableLiveData<Any> = MutableLiveData()
    
    private val navigationEvent: MutableLiveData<Any> = MutableLiveData()
    val shareEvent: MutableLiveData<Any> = MutableLiveData()

    private val isFirstLoad: MutableLiveData<Boolean> = MutableLiveData(true)

    val refreshEvents: SingleLiveEvent<Any?> = SingleLiveEvent()
    /**
     * Written only by the collector, before the LiveData fields are updated.
     */
    private var circleState: SeriesRegistrationData? = null
    /**
     * The running collection, kept so that loadContent and onCleared can cancel it.
     */
    private var subscriptionJob: Job? = null

    /** The series and the user's open cohort; throws until the repository has emitted. */
    val seriesData: SeriesRegistrationData
        get() = circleState!!

    init {
        subscribeToData()
    }

    /**
     * Sets exactly one tab flag true, matching by identity. For example, selecting
     * membersTabSelected sets members true and schedule, overview and resources false.
     */
    private fun selectTab(selectedTab: MutableLiveData<Boolean>) {
        val tabs = listOf(scheduleTabSelected, overviewTabSelected, membersTabSelected, resourcesTabSelected)
        tabs.forEach {
            it.value = it === selectedTab
        }
    }

    /** Cancels the user's registration in the series' open cohort; the repository then reloads it. */
    fun cancelRegistrationConfirmed() {
        // Reading seriesData here, outside the coroutine, throws at once if nothing has been
        // emitted. It also fixes the series and cohort that the call uses.
        val data = seriesData
        viewModelScope.launchWithErrorHandler(
            tag = "CoachingCircleCancelRegistration",
            retry = { cancelRegistrationConfirmed() },
            viewModel = this,
            errorHandler = errorHandler,
        ) {
            // Both values are forced non-null, so the user must have a registered cohort with a
            // registration, or the launched block throws.
            groupPlan.cancelCohortRegistration(data.series.id, data.registeredCohort!!.groupCoachingRegistration!!)
        }
    }

    /** Collects the series again, dropping the collection that ran before. */
    fun loadContent() {
        // Cancelling first keeps a single collector, so two streams never write the same fields.
        subscriptionJob?.cancel()
        subscribeToData()
    }

    private fun subscribeToData() {
        // viewModelScope runs on the main dispatcher, which lets the collector assign LiveData
        // values directly.
        subscriptionJob = viewModelScope.launch {
            groupPlan.observeCoachingCircle(seriesUrl).collect {
                // Stored before any field changes, so observers reacting to those fields can
                // already read seriesData.
                circleState = it
                description.value = it.series.curriculum.title
                subtitle.value = it.series.curriculum.description
                // Null when the user has no cohort in the series.
                facilitatorName.value = it.registeredCohort?.coach?.name
                showSeries(it)
                // Set to false after every emission, not only the first.
                isLoading.value = false
            }
        }
    }

    /** The action button, the overview's schedule, members and cancel action, and the sessions tab for [data]. */
    private fun showSeries(data: SeriesRegistrationData) {
        val cohort = data.registeredCohort
        // Only a member in none of the series' cohorts can choose one, while registration is open.
        joinButtonVisible.value = cohort == null && data.series.openForRegistration
        // The label is set on every emission, even while the button is hidden.
        actionButtonText.value = DisplayTextResId(R.string.gcd_choose_time)
        // The member's own cohort, or else every cohort that has not ended, one a line.
        val cohorts = cohort?.let { listOf(it) } ?: data.series.groupCoachingCohort.filter { !it.ended }
        val heading = if (cohort != null) R.string.gcd_your_circle else R.string.gcd_times_to_choose
        // Null when there are no cohorts to list. Otherwise the text is built at display time: a
        // heading line, then one line per cohort with its title, a dot and its warning message.
        // Two cohorts that have not ended give three lines.
        nextSessionDate.value = if (cohorts.isEmpty()) null else DisplayText { context ->
            (listOf(context.getString(heading)) + cohorts.map { c ->
                val item = CoachingCircleItem(c, false, dateTimeDisplayProvider)
                item.getTitle().getText(context) + " · " + item.getWarningMessage().getText(context)
            }).joinToString("\n")
        }
        // Null without a cohort. The registered count is both the plural quantity and the format
        // argument, so 3 selects the plural form and shows 3.
        memberCount.value = cohort?.let {
            DisplayTextPluralResIdWithArgs(R.plurals.upcoming_session_members_registered, it.membersRegistered, it.membersRegistered)
        }
        // Set only for a member of a cohort, and null otherwise.
        cancelRegistrationText.value = cohort?.let { DisplayTextResId(R.string.group_coaching_cancel_registration) }
        // One item per curriculum session, labelled with its session number and carrying its
        // resources and the analytics object.
        val sessions = data.series.curriculum.sessionCurriculum.map {
            SessionCurriculumItem(
                it.id, it.title, DisplayTextString(it.title), DisplayTextString(it.description), it.sessionNum,
                DisplayTextResIdWithArgs(R.string.gcd_session_number, it.sessionNum), it.resourceList.resources, analytics,
            )
        }
        // Equal sessions (their expanded state aside) keep the items shown, and so what is expanded.
        if (scheduleList.value != sessions) scheduleList.value = sessions
    }

    override fun onCleared() {
        // Stops the collection when the model is destroyed.
        subscriptionJob?.cancel()
        super.onCleared()
    }
}
