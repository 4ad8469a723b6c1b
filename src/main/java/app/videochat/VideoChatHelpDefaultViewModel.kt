package app.videochat

import analytics.Analytics
import analytics.Analytics2
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.videochat.help.VideoChatHelpViewModel.VideoChatHelpArgs
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.SchedulerFactory

/**
 * The default implementation of [VideoChatHelpViewModel].
 *
 * @property args2 the arguments of the help screen
 * @property analytics2 the analytics tracker handed to [VideoChatHelpViewModel]
 */
class VideoChatHelpDefaultViewModel(
    val args2: VideoChatHelpArgs
) : VideoChatHelpViewModel(
    args2,
    ServiceLocator2.getService().appointmentRepository,
    Analytics2.analytics,
    ErrorLogger(),
    Schedulers.io(),
    SchedulerFactory.uiScheduler()
) {
    /**
     * Holds the same instance as the inherited analytics, which this class fills from
     * Analytics2.analytics; the other dependencies also come from shared providers.
     */
    val analytics2: Analytics = analytics
}
