package app.videochat

import analytics.Analytics
import analytics.Analytics2
import androidx.lifecycle.MutableLiveData
import app.delegates.DelegatingHandler
import app.delegates.MultiTypeHandler
import app.errors.ErrorReporter
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.ResponseMappers
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.videochat.help.VideoChatHelpViewModel.VideoChatHelpArgs
import com.datadog.android.rum.tracking.c_2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

/**
 * This view model powers the phone call fallback of the video chat help screens.
 * It asynchronously requests the coach's phone number for an appointment.
 *
 * @property args the arguments of the help screen
 * @property repository source of the phone fallback
 * @property analytics tracker for the screen and its interactions
 * @property navigator reports errors
 * @property ioScheduler scheduler the request runs on
 * @property uiScheduler scheduler the result is observed on
 */
open class VideoChatHelpViewModel(
    val args: VideoChatHelpArgs,
    val repository: AppointmentRepository,
    val analytics: Analytics,
    open val navigator: ErrorReporter,
    val ioScheduler: Scheduler,
    val uiScheduler: Scheduler
) : BooleanViewModel() {

    /** Set to true when the coach's phone number is requested. */
    val phoneNumberLoading = MutableLiveData<Boolean>()

    /** Events for the view. */
    val viewState = SingleLiveEvent<VideoChatHelpEvent>()

    init {
        // The source is set in init, before any event is tracked, so every later event can carry
        // args.analyticsSource.
        Analytics2.setSource(analytics, args.analyticsSource)
    }

    /**
     * Attempts to receive the phone number associated with the coach for an appointment.
     */
    fun callCoachByPhone() {
        // Nothing guards against repeat calls: each one starts another request and another
        // button-press event.
        phoneNumberLoading.value = true

        Analytics2.track(
            analytics,
            ButtonPressed(
                ButtonName.PHONE_CALL_TO_COACH,
                args.analyticsSource.pageName
            )
        )

        // For example, "appointments/42" becomes "appointments/42/call" before being passed to
        // c_2.j with "contact_method" and "phone".
        var appointmentUrl = args.appointmentUrl
        appointmentUrl = "$appointmentUrl/call"
        appointmentUrl = c_2.j(appointmentUrl, "contact_method", "phone")
        // ConsumerSingleObserver takes the success consumer first and the error consumer second.
        val observer = ConsumerSingleObserver(
            DelegatingHandler(this, 12),
            MultiTypeHandler(this, 10)
        )
        repository.appointmentApi
            .getPhoneFallback(appointmentUrl)
            .c(ResponseMappers.PHONE_FALLBACK_CALL)
            .h(ioScheduler)
            .d(uiScheduler)
            .f(observer)
        // The observer is itself a Disposable; registering it ties this request to the view
        // model's disposables.
        disposables.add(observer)
    }
}
