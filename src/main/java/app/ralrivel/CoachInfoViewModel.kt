package app.ralrivel

import androidx.lifecycle.T_2

import app.dispatch4.ValueDispatcher
import app.factories.SwitchCallback
import app.lifecycle.SingleLiveEvent
import app.ui.binding.AuthorizationRequest

import co.zenrivel.zenrivel.coaching.bio.CoachInfoArgs
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.ServiceLocator2

import com.google.common.reflect.v_2

import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.p

import schedulers.SchedulerFactory

class CoachInfoViewModel(internal val args: CoachInfoArgs) : BooleanViewModel() {
    /**
     * The repository is looked up when the view model is built, so ServiceLocator2 must already be
     * set up by then.
     */
    val coachRepository: UserRepository = ServiceLocator2.getService().userRepository
    internal var router: RalriVelData? = null
    val coachLiveData: T_2<Any> = T_2()
    val loadingLiveData: T_2<Any> = T_2()
    val errorLiveData: T_2<Any> = T_2()
    val assessmentLiveData: T_2<Any> = T_2()
    val goalsLiveData: T_2<Any> = T_2()
    val sessionsLiveData: T_2<Any> = T_2()
    val notesLiveData: T_2<Any> = T_2()
    val eventRelay: SingleLiveEvent<Any> = SingleLiveEvent()
    val coachName: T_2<CoachName> = T_2()
    val experienceHighlight: T_2<ShowCoachHighlightsState> = T_2()
    val outlook: T_2<ShowCoachOutlookState> = T_2()
    val endorsement: T_2<ShowCoachEndorsementState> = T_2()
    val bio: T_2<ShowRalriVelState> = T_2()
    val avatar: T_2<ShowCoachAvatarState> = T_2()
    val canSchedule: T_2<Boolean> = T_2()
    /**
     * Loading starts on construction, so each instance requests the coach exactly once.
     */
    init {
        val errorHandler = ResponseDefaults.errorHandler
        val ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        val mainScheduler = SchedulerFactory.mainThread()
        // Load the coach on the io scheduler and deliver results on the main scheduler.
        val coachObservable = AppExtensions.unwrapResources(
            coachRepository.getCoachObservable(args.coachUrl),
            SwitchCallback(this, 13),
        ).l(ioScheduler).i(mainScheduler)
        // Load failures go to the shared error handler and are reported under the
        // "CoachInfoLoadError" tag.
        val observer = p(coachObservable, ValueDispatcher(null, 29), 2)
            .j(
                v_2(errorHandler, 5, this, this),
                AuthorizationRequest(errorHandler, this, "CoachInfoLoadError", null, null, 6),
            )
        // Nothing else holds the observer; keeping it in disposables is what lets the subscription
        // be disposed with the view model's others.
        disposables.add(observer)
    }
}
