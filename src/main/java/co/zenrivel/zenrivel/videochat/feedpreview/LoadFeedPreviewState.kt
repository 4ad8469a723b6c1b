/*
 * Prepares the feed preview once the shared call has connected. It works out the recording option
 * from the call's user and stored UX flags, and marks the recording notice as seen the first time.
 * It then streams the call's appointment to the view model, paired with a timer stream, until the
 * view model's disposables are cleared.
 */
package co.zenrivel.zenrivel.videochat.feedpreview

import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.ResponseMappers
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ErrorLogger2
import co.zenrivel.zenrivel.videochat.VideoChatLambda
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.cache.AssessmentAdapter
import schedulers.SchedulerProviderImpl
import schedulers.SchedulerProvider

internal suspend fun loadFeedPreviewState(
    viewModel: FeedPreviewViewModel,
    appointmentRepository: AppointmentRepository,
    timer: SchedulerProvider,
    mainScheduler: Scheduler,
    ioScheduler: Scheduler,
    errorLog: ErrorLogger
) {
    // Suspends until the manager is connected; both reads of call below use !! and rely on it
    // being set by then.
    viewModel.manager.awaitConnect()
    viewModel.muteState.value = viewModel.manager.call!!.user.run {
        // Users who can't opt to record get false, and errorState and the UX flags stay untouched;
        // the other branch always ends in true.
        if (!canOptToRecordCalls) false else {
            // "seen" flag of the video_call_recording UX state, false when absent
            val state = uxState?.let { currentState ->
                val element: JsonElement? = currentState.findDesiredUxStateJson(
                    currentState.raw,
                    "video_call_recording",
                    0
                )?.get("seen")
                // The flag may be stored as a JSON boolean or as an object Gson reads as Boolean;
                // any other shape gives null, and the elvis below turns that, or a missing
                // uxState, into false.
                val seen: Boolean? = when (element) {
                    is JsonPrimitive -> if (element.isBoolean) element.asBoolean else null
                    is JsonObject -> GsonProvider.gson().fromJson(element, Boolean::class.javaObjectType)
                    else -> null
                }
                seen
            } ?: false
            // On first view the notice is marked seen and recording is switched on through the
            // view model's repository.
            if (!state) viewModel.repository.apply {
                updateUxState("video_call_recording", "seen", true)
                setAllowCallRecording(true)
            }
            // False only when the flag was already seen and allowCallRecording is false:
            // seen=true, allow=false gives !(true && true) = false; every other pair gives true.
            viewModel.errorState.value = !(state && !allowCallRecording)
            true
        }
    }
    // Emits once both the single appointment fetch and the timer have produced a value, then
    // passes the same appointment on each later timer emission; work runs on ioScheduler, results
    // arrive on mainScheduler, and errors go to the logger.
    val dispose = Observable.combineLatest(
        appointmentRepository.appointmentApi.getById(viewModel.manager.call!!.links.appointment.href)
            .map(ResponseMappers.APPOINTMENT).toObservable(),
        timer.observable().map(SchedulerProviderImpl.mapper)
    ) { appointment, _ ->
        appointment
    }.observeOn(mainScheduler)
        .subscribeOn(ioScheduler).subscribe(AssessmentAdapter(VideoChatLambda(viewModel, 1), 29), ErrorLogger2(errorLog, 1))
    // Held by the view model's disposables, so the subscription outlives this suspend call and
    // ends with the model.
    viewModel.disposables.add(dispose)
}
