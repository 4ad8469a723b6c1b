/*
 * Holds the LiveData a coach info screen observes, and on construction starts one reactive load of
 * the coach named by args.coachUrl. The repository is fetched from ServiceLocator2 as a property
 * initializer. The load chain ends in a subscription that takes callbacks bound to this view
 * model, and that subscription is stored in the inherited disposables.
 */
package app.ralrivel

import androidx.lifecycle.MutableLiveData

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
     * Property initializers run in declaration order before the init block below, so this
     * repository is already set when init reads it; moving it below init would leave it null
     * there.
     */
    val coachRepository: UserRepository = ServiceLocator2.getService().userRepository
    internal var router: RalriVelData? = null
    val coachLiveData: MutableLiveData<Any> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Any> = MutableLiveData()
    val errorLiveData: MutableLiveData<Any> = MutableLiveData()
    val assessmentLiveData: MutableLiveData<Any> = MutableLiveData()
    val goalsLiveData: MutableLiveData<Any> = MutableLiveData()
    val sessionsLiveData: MutableLiveData<Any> = MutableLiveData()
    val notesLiveData: MutableLiveData<Any> = MutableLiveData()
    val eventRelay: SingleLiveEvent<Any> = SingleLiveEvent()
    val coachName: MutableLiveData<CoachName> = MutableLiveData()
    val experienceHighlight: MutableLiveData<ShowCoachHighlightsState> = MutableLiveData()
    val outlook: MutableLiveData<ShowCoachOutlookState> = MutableLiveData()
    val endorsement: MutableLiveData<ShowCoachEndorsementState> = MutableLiveData()
    val bio: MutableLiveData<ShowRalriVelState> = MutableLiveData()
    val avatar: MutableLiveData<ShowCoachAvatarState> = MutableLiveData()
    val canSchedule: MutableLiveData<Boolean> = MutableLiveData()
    init {
        // The same handler goes to both error-side callbacks, so failures of this load share one
        // handling path.
        val errorHandler = ResponseDefaults.errorHandler
        val ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        val mainScheduler = SchedulerFactory.mainThread()
        // Load the coach on the io scheduler and deliver results on the main scheduler.
        val coachObservable = AppExtensions.unwrapResources(
            coachRepository.getCoachObservable(args.coachUrl),
            SwitchCallback(this, 13),
        ).l(ioScheduler).i(mainScheduler)
        // The ValueDispatcher and both callbacks receive this view model, and the
        // CoachInfoLoadError string labels failures from this particular load.
        val observer = p(coachObservable, ValueDispatcher(null, 29), 2)
            .j(
                v_2(errorHandler, 5, this, this),
                AuthorizationRequest(errorHandler, this, "CoachInfoLoadError", null, null, 6),
            )
        // Keeping the subscription in disposables holds it alongside the view model's other
        // subscriptions instead of leaving it untracked.
        disposables.add(observer)
    }
}
