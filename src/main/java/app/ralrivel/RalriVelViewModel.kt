/*
 * Starts loading the coach for args.coachUrl when the view model is created, and holds the values
 * the fragment observes: a title DisplayText and a schedule-launch event. The load is a single
 * chain built in init, whose handler objects take this view model as an argument, and the
 * resulting subscription is added to the inherited disposables.
 */
package app.ralrivel

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.coaching.bio.RalriVelArgs
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.Dependencies
import co.zenrivel.zenrivel.utils.DisplayText
import common.LoadErrorConsumer
import app.lifecycle.SingleLiveEvent
import app.dispatch4.ValueDispatcher
import io.reactivex.rxjava3.core.o_2
import schedulers.MainSchedulers

class RalriVelViewModel constructor(
    val args: RalriVelArgs
) : BooleanViewModel() {

    /**
     * Not assigned here. Reading it before assignment, as RalriVelMapper's branch 0 does without a
     * check, throws UninitializedPropertyAccessException.
     */
    lateinit var coachData: Coach

    /**
     * Holds DisplayText values, the type RalriVelActions' branch 0 turns into the toolbar title.
     */
    val stateData: MutableLiveData<DisplayText> = MutableLiveData()

    val launchEvents: SingleLiveEvent<LaunchScheduleSession> =
        SingleLiveEvent<LaunchScheduleSession>()

    /**
     * The coach loads on an IO scheduler and results arrive on the main scheduler. Failures go to
     * the consumer tagged "RalriVelLoadError".
     */
    init {
        val repository = Dependencies.get().userRepository
        val errorHandler = ErrorHandlers.DEFAULT
        val ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        val mainScheduler = MainSchedulers.mainThread()

        val source = o_2(repository.getCoachObservable(args.coachUrl))
            .l(ioScheduler)
            .i(mainScheduler)
        val mapper = ValueDispatcher(null, 29)
        val observer = io.reactivex.rxjava3.internal.operators.observable.p(source, mapper, 2)
            .j(
                androidx.work.impl.model.v_2(errorHandler, 5, this, this),
                LoadErrorConsumer(errorHandler, this, "RalriVelLoadError", null, null, 6)
            )
        // The subscription is kept in the disposables container, so clearing that container also
        // ends this load.
        disposables.add(observer)
    }

}
