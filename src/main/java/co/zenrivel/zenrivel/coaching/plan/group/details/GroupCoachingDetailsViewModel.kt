/*
 * Decides which details screen fits a group coaching series. When the view model is created, it
 * fetches the series through the repository and picks the coaching circle or workshop fragment
 * from the series' intervention type. It then posts that choice, with the series URL in its
 * extras, to loadingState, which the host fragment observes. Failures go through the shared launch
 * helper, which is given a retry that reruns the whole load.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsFragment
import co.zenrivel.zenrivel.coaching.plan.group.details.workshop.WorkshopDetailsFragment
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import app.lifecycle.SingleLiveEvent
import rx.SchedulerFactory

class GroupCoachingDetailsViewModel(val seriesUrl: String) : BooleanViewModel() {
    private val groupPlan: GroupCoachingRepository = ServiceLocator2.getService().groupCoachingRepository
    private val errorHandler: ErrorHandler = ResponseDefaults.getDefaults()
    private val mainScheduler: Scheduler = SchedulerFactory.create()
    val loadingState: SingleLiveEvent<Any> = SingleLiveEvent()
    private val errorState: SingleLiveEvent<Any> = SingleLiveEvent()

    @Suppress("MemberVisibilityCanBePrivate")
    val ioScheduler: Scheduler = Schedulers.io()


    /**
     * Loading starts as soon as the model is created, so the view does not need to request it.
     */
    init {
        loadSeries()
    }

    /**
     * Retry calls this again and starts a fresh launch. On cancellation only errorState is posted,
     * so loadingState receives nothing.
     */
    private fun loadSeries(): Unit = viewModelScope.launchWithErrorHandler(
        tag = "GroupCoachingDetailsLoadError",
        retry = { loadSeries() },
        handleCancellation = { errorState.postValue(Unit) },
        viewModel = this,
        errorHandler = errorHandler,
    ) {
        loadingState.postValue(groupPlan.getSeriesDetails(seriesUrl))
    }
}

/**
 * The details screen for the series behind [seriesUrl] (ending in its id): the coaching circle or
 * the workshop screen, given the series URL.
 */
private suspend fun GroupCoachingRepository.getSeriesDetails(seriesUrl: String): DetailsLoadingSuccessState {
    // The id is the text after the last slash: a URL ending in /series/42 gives 42. A trailing
    // slash or a non-numeric tail throws NumberFormatException.
    val series = getSeries(seriesUrl.substringAfterLast('/').toInt())
    // The extras pass the URL on under the same key the host fragment reads from its own
    // arguments.
    val extras = Bundle().apply { putString("SERIES_URL_KEY", seriesUrl) }
    return when (series.interventionType) {
        InterventionType.COACHING_CIRCLE -> DetailsLoadingSuccessState(extras, CoachingCircleDetailsFragment::class.java)
        InterventionType.WORKSHOP -> DetailsLoadingSuccessState(extras, WorkshopDetailsFragment::class.java)
        // error() throws IllegalStateException, which propagates out of the launched block instead
        // of posting a state.
        InterventionType.UNKNOWN -> error("Unknown intervention type ${series.interventionType}")
    }
}
