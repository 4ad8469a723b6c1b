/*
 * Loads one workshop's series by id and drives its details screen. On construction it starts
 * collecting the repository's observed series data, and each emission resets the visibility flags,
 * the list of cohorts that have not ended and one selection flag per cohort. Registering cancels
 * that collection and calls the repository, then sends either a confirmation event or an error
 * message, and always restarts collection. One-shot navigation goes out through events, as
 * LaunchVideo or LaunchRegistrationConfirmation. Because seriesData is lateinit,
 * playRecordedSession and registerForSelectedCohort need at least one emission to have arrived
 * first.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

import analytics.AnalyticsTracker
import app.lifecycle.SingleLiveEvent
import androidx.compose.foundation.gestures.a0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GroupCoachingCurriculum
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.SeriesRegistrationData
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.VideoType
import co.zenrivel.zenrivel.ui.VideoViewArgs
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.gms.internal.mlkit_vision_common.ExperimentManagerHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WorkshopDetailsViewModel(
    private val workshopId: String
) : BooleanViewModel() {
    private val groupPlanRepository = ServiceLocator.getService().groupCoachingRepository
    private val coachingRepository = ServiceLocator.getService().userRepository
    /**
     * Assigned only in collectData, so reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seriesData: SeriesRegistrationData
        private set
    private val dateTimeDisplayProvider = DateHelper.getHelper()
    private val dateTimeFormatter = a0_2(dateTimeDisplayProvider)
    /**
     * Construction throws at once if the holder has no manager yet, and the analytics tracker
     * below is handled the same way.
     */
    private val experimentsManager = ExperimentManagerHolder.manager
        ?: throw UninitializedPropertyAccessException("lateinit property experimentsManager has not been initialized")
    private val sessionHelper = ErrorLogger()
    private val errorHandler = ResponseDefaults.errorHandler
    private val analytics = AnalyticsTracker.defaultTracker
        ?: throw UninitializedPropertyAccessException("lateinit property analytics has not been initialized")

    /**
     * The current collection job, which registration cancels and onCleared cancels.
     */
    private var dataJob: Job? = null
    /**
     * Mirrors the latest emission's registered cohort, or null when the user has none.
     */
    private var selectedCohort: GroupCoachingCohort? = null

    /** The cohorts that can be chosen, in the order of [cohortSelections]. */
    var cohorts: List<GroupCoachingCohort> = emptyList()
        private set

    val isRegistering = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<DisplayText?>()
    val isLoaded = MutableLiveData<Boolean>()

    /**
     * Holds one flag per entry of cohorts, at the same index, all false when built; every emission
     * rebuilds the list, so a selection is lost whenever the data re-emits.
     */
    val cohortSelections = MutableLiveData<List<MutableLiveData<Boolean>>>()
    val showDetails = MutableLiveData<Boolean>()
    val showVideo = MutableLiveData<Boolean>()
    val showRalriVel = MutableLiveData<Boolean>()
    val showSeries = MutableLiveData<Boolean>()
    val showError = MutableLiveData<Boolean>()
    val events = SingleLiveEvent<WorkshopDetailsEvent>()

    init {
        subscribeToData()
    }

    companion object {
        /**
         * Both the preview image href and the video href must be non-blank; for example, a video
         * URL with a blank preview gives false.
         */
        fun hasRecordedSessionMedia(curriculum: GroupCoachingCurriculum): Boolean {
            val hasPreview = !curriculum.recordedSessionPreviewImageUrl?.href.isNullOrBlank()
            val hasVideo = !curriculum.recordedSessionVideoUrl?.href.isNullOrBlank()
            return hasPreview && hasVideo
        }
    }

    fun selectCohortOption(selected: MutableLiveData<Boolean>) {
        // The comparison is by identity, so only the passed flag becomes true and every other flag
        // false; a flag that is not in the list clears them all.
        cohortSelections.value.orEmpty().forEach { cohortOption ->
            cohortOption.value = cohortOption === selected
        }
    }

    /** The cohort's day, time and length, as its option reads. */
    fun cohortText(cohort: GroupCoachingCohort): DisplayText = DisplayTextResIdWithArgs(
        R.string.cohort_launch_call_to_action,
        dateTimeDisplayProvider.formatStartTimeAndDate(cohort.firstSessionStartTime),
        DisplayTextResIdWithArgs(R.string.workshop_session_length, cohort.sessionDurationMinutes),
    )

    /** Plays the curriculum's recorded session. */
    fun playRecordedSession() {
        val series = seriesData.series
        val curriculum = series.curriculum
        // Depends on the video URL and its href being present, which hasRecordedSessionMedia
        // checks before showVideo turns true.
        events.value = LaunchVideo(
            VideoViewArgs(curriculum.recordedSessionVideoUrl!!.href!!, series.id, curriculum.id, curriculum.title, VideoType.RECORDED_SESSION)
        )
    }

    fun registerForSelectedCohort(cohort: GroupCoachingCohort) {
        isRegistering.value = true
        // Stops collection so that emissions during registration do not rebuild the cohort list;
        // the suspend overload restarts it in its finally block.
        dataJob?.cancel()
        // The series is read before launching, so registration uses the series as it was when this
        // was called.
        val series = seriesData.series
        viewModelScope.launch {
            registerForSelectedCohort(
                series = series,
                cohort = cohort
            )
        }
    }

    /**
     * Registers for [cohort] of [series] and opens the confirmation; a failure shows the error.
     * Either way the data collection starts again.
     */
    private suspend fun registerForSelectedCohort(series: GroupCoachingSeries, cohort: GroupCoachingCohort) {
        try {
            // Registers through the cohort's new group registration link.
            groupPlanRepository.registerForCohort(series.id, cohort.links.newGroupRegistration.href)
            events.value = LaunchRegistrationConfirmation(
                series.interventionType,
                cohort.id,
                DisplayTextString(series.curriculum.title),
                dateTimeDisplayProvider.formatWorkshopTime(cohort.firstSessionStartTime),
            )
        } catch (e: Exception) {
            // Any exception shows the generic message, and no confirmation event is sent.
            errorMessage.value = DisplayTextResId(R.string.error_generic_message)
        } finally {
            isRegistering.value = false
            // Running in finally means collection resumes after success and after failure alike,
            // and dataJob then holds the new job.
            subscribeToData()
        }
    }

    /** Keeps the series and the user's open cohort current. */
    private suspend fun collectData() {
        // collect suspends for as long as the flow runs, so this coroutine stays active until its
        // job is cancelled.
        groupPlanRepository.observeCoachingCircle(workshopId).collect {
            seriesData = it
            selectedCohort = it.registeredCohort
            showVideo.value = hasRecordedSessionMedia(it.series.curriculum)
            // A registered member sees their time; otherwise the times still to come can be chosen.
            showDetails.value = it.registeredCohort != null
            // For example, an unregistered user on an open series sees the series, while a
            // registered user sees the details with the series hidden.
            showSeries.value = it.registeredCohort == null && it.series.openForRegistration
            // Ended cohorts are dropped, and this order is the order that cohortSelections
            // follows.
            cohorts = it.series.groupCoachingCohort.filter { cohort -> !cohort.ended }
            cohortSelections.value = cohorts.map { MutableLiveData(false) }
            // Set to true on every emission and never reset here.
            isLoaded.value = true
        }
    }

    fun subscribeToData() {
        // Called from init and after each registration attempt; the job stored here is the one
        // that later cancellation stops.
        dataJob = viewModelScope.launch {
            collectData()
        }
    }

    public override fun onCleared() {
        dataJob?.cancel()
        super.onCleared()
    }
}
