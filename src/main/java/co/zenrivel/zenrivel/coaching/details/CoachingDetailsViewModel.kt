/*
 * Looks up the session option for the given coaching args as soon as the model is built, and posts
 * one event telling the screen whether a coach assignment exists. loadData turns loading on, runs
 * the lookup in viewModelScope through launchWithErrorHandler, turns loading off, and then posts
 * NoCoachingAssignment or WithCoachingAssignment on uiEvents.
 */
package co.zenrivel.zenrivel.coaching.details

import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs
import co.zenrivel.zenrivel.coaching.plan.SessionOptionProvider
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import schedulers.SchedulerFactory
import io.reactivex.rxjava3.schedulers.Schedulers

class CoachingDetailsViewModel(
    val args: CoachingTypeArgs
) : BooleanViewModel() {
    val repository = SessionOptionProvider()
    val errorHandler: ErrorHandler = ResponseDefaults.getDefaults()

    val uiEvents: SingleLiveEvent<DetailsEvent> = SingleLiveEvent()
    
    /**
     * Kotlin runs property initializers and init blocks in source order, so repository,
     * errorHandler and uiEvents already exist when loadData runs here.
     */
    init {
        SchedulerFactory.initialize()
        val initScheduler = Schedulers.io()
        loadData()
    }
    
    fun loadData() {
        loading.postValue(true)
        // If the coroutine is cancelled, the block's own postValue(false) never runs, so
        // handleCancellation clears loading instead.
        viewModelScope.launchWithErrorHandler(
            tag = "CoachingDetailsDataLoad",
            viewModel = this@CoachingDetailsViewModel,
            errorHandler = errorHandler,
            handleCancellation = { loading.postValue(false) }
        ) {
            val sessionOption = repository.findSessionOptionForArgs(args)
            loading.postValue(false)
            // Either event carries the same args; only the session option's coach assignment picks
            // which one.
            uiEvents.postValue(
                if (sessionOption.coachAssignment == null) NoCoachingAssignment(args) else WithCoachingAssignment(args)
            )
        }
    }
}
