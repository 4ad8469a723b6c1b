package co.zenrivel.zenrivel.videochat

import androidx.lifecycle.T_2
import app.lifecycle.SingleLiveEvent
import analytics.Analytics
import analytics.AnalyticsProvider
import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import schedulers.SchedulerFactory

/**
 * Screen state for one video call; child fragments share the call manager it holds.
 */
class VideoChatViewModel2(
        private val appointmentUrl: String?,
        val callUrl: String,
        val coachConversationUrl: String,
        val preSessionNotification: VideoChatInfo.PreSessionNotification?
) : BooleanViewModel() {
    val callRepository = ServiceLocator2.getService().callRepository
    /**
     * Child fragments take this same manager through getModel, so it is created once here and
     * shared with them.
     */
    val videoChatManager: VideoChatManager = VideoChatManager()
    private val messageRepository = ServiceLocator2.getService().messageRepository
    var isCallEnded = false
    val errorLogger = ErrorLogger()
    var callDto: CallDto? = null

    val errorHandler: ErrorHandler = ResponseDefaults.defaults

    val analytics: Analytics = AnalyticsProvider.analytics
    protected val ioScheduler: Scheduler = Schedulers.io()
    protected val mainScheduler = SchedulerFactory.mainThread()
    var callStartTime: DateTime? = null

    /**
     * Starts true so the screen shows loading before the first result arrives.
     */
    val loadingState = T_2<Boolean>().apply { value = true }
    val errorMessage = T_2<String>()
    val callEnded = T_2<Boolean>()
    /**
     * Starts false, so joining stays disabled until something sets it true.
     */
    val joinEnabled = T_2<Boolean>().apply { value = false }
    val connectionState = T_2<Boolean>()

    /** The call's events for the hosting screen: open, close, retry, error, help and exit. */
    val events = SingleLiveEvent<Any>()
    /** Whether the error screen offers a retry; it follows the last retry or close event sent. */
    val retryEnabled = T_2<Boolean>()

    val launchCallEvent = SingleLiveEvent<Unit>()
    val callErrorEvent = SingleLiveEvent<Unit>()
    val dismissEvent = SingleLiveEvent<Unit>()

    /**
     * Ends any call still held by the manager when the view model goes away, passing ERROR as the
     * reason.
     */
    override fun onCleared() {
        super.onCleared()
        videoChatManager.endCall(EndCallReason.ERROR)
    }
}
