/*
 * Backs the video chat help screen, which lets the user ask for the coach's phone number. It
 * tracks the source page once when created. requestCoachPhone shows loading, tracks the button
 * press and requests the phone fallback from the appointment's call endpoint. It then publishes a
 * PhoneState through navigation, either LaunchPhone with the number or NoCoachPhone.
 */
package co.zenrivel.zenrivel.videochat.help

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.models.PhoneFallback
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.ResponseMappers
import co.zenrivel.zenrivel.ui.mvvm.BaseViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.datadog.android.rum.tracking.c_2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.io.Serializable
import app.lifecycle.SingleLiveEvent

open class VideoChatHelpViewModel(
    private val args: VideoChatHelpArgs,
    private val appointmentRepository: AppointmentRepository,
    private val analytics: AnalyticsTracker,
    private val errorLog: ErrorLogger,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
) : BaseViewModel() {
    data class VideoChatHelpArgs(val appointmentUrl: String, val analyticsSource: PageViewed) :
        Serializable

    /**
     * Only two states are shown: NoCoachPhone covers both a missing number and a failed request,
     * and LaunchPhone carries the number to dial.
     */
    sealed interface PhoneState

    object NoCoachPhone : PhoneState

    data class LaunchPhone(val coachPhoneNumber: String) : PhoneState

    val loading = MutableLiveData<Boolean>()
    val navigation = SingleLiveEvent<PhoneState>()

    /**
     * The page view is tracked once per view model instance, at construction, using the page
     * passed in args.
     */
    init {
        analytics.track(args.analyticsSource)
    }

    /**
     * Loading is set true before the request, and both callbacks set it back to false however the
     * request ends.
     */
    fun requestCoachPhone() {
        loading.value = true
        analytics.track(
            ButtonPressed(
                ButtonName.PHONE_CALL_TO_COACH,
                args.analyticsSource.pageName
            )
        )
        val observer = ConsumerSingleObserver<PhoneFallback>(
            { phoneFallback ->
                loading.value = false
                // A null coachPhone gives NoCoachPhone, while "12345" gives LaunchPhone("12345").
                navigation.value = phoneFallback.coachPhone
                    ?.let { coachPhone -> LaunchPhone(coachPhone) }
                    ?: NoCoachPhone
            },
            {
                // The error is logged under this tag, then handled like a missing number so the
                // screen still receives a state.
                errorLog.logException("VideoChatGetCoachPhone", it, true)
                loading.value = false
                navigation.value = NoCoachPhone
            }
        )
        // The phone fallback is requested from the appointment's call endpoint
        appointmentRepository.appointmentApi
            .getPhoneFallback(
                c_2.j(
                    args.appointmentUrl + "/call",
                    "contact_method",
                    "phone"
                )
            )
            .c(ResponseMappers.PHONE_FALLBACK_CALL)
            .h(ioScheduler)
            .d(mainScheduler)
            .f(observer as io.reactivex.rxjava3.core.SingleObserver<Any>)
        // The observer is kept in disposables so it can be disposed along with the view model's
        // other subscriptions.
        disposables.add(observer)
    }
}
