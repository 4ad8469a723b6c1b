package co.zenrivel.zenrivel.videochat

import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import analytics.Analytics
import analytics.AnalyticsProvider
import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.joda.time.Duration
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
        /** The post-session feedback link, which the finished call hands back for the rating. */
        val appointmentUrl: String?,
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
    val loadingState = MutableLiveData<Boolean>().apply { value = true }
    val errorMessage = MutableLiveData<String>()
    val callEnded = MutableLiveData<Boolean>()
    /**
     * Starts false, so joining stays disabled until something sets it true.
     */
    val joinEnabled = MutableLiveData<Boolean>().apply { value = false }
    val connectionState = MutableLiveData<Boolean>()

    /** The call's events for the hosting screen: open, close, retry, error, help and exit. */
    val events = SingleLiveEvent<Any>()
    /** Whether the error screen offers a retry; it follows the last retry or close event sent. */
    val retryEnabled = MutableLiveData<Boolean>()

    val launchCallEvent = SingleLiveEvent<Unit>()
    val callErrorEvent = SingleLiveEvent<Unit>()
    val dismissEvent = SingleLiveEvent<Unit>()

    /** The pre-session notice to show before the call starts, if there is one. */
    val preSessionEvent = MutableLiveData<VideoChatInfo.PreSessionNotification>()
    /** True asks the screen for camera and microphone access. */
    val showPermissionPrompt = MutableLiveData<Boolean>()
    val coachThumbnail = MutableLiveData<TrackableCoilUrl>()
    val messagesState = MutableLiveData<CoachMessages>()
    val newMessageReceived = MutableLiveData<Boolean>()

    /** True once the call has connected. */
    val isInCall: Boolean get() = connectionState.value == true

    init {
        // With a notice, the call waits for its start button; otherwise access is asked at once.
        if (preSessionNotification != null) {
            preSessionEvent.value = preSessionNotification
        } else {
            showPermissionPrompt.value = true
        }
    }

    /** The member started the call from the pre-session notice. */
    fun startVideoChat() {
        showPermissionPrompt.value = true
    }

    /** Camera and microphone are allowed: fetches the call, connects to it and shows the coach. */
    fun permissionGranted() {
        callStartTime = DateTime.now()
        viewModelScope.launch {
            // Stored in the field so the trace below can read its ids. A call that can't be had
            // shows the shared error: its retry asks again, closing it leaves the call screen.
            val call = try {
                callRepository.getCall(callUrl)
            } catch (e: Exception) {
                loadingState.value = false
                errorHandler.handleError(this@VideoChatViewModel2, "VideoChatGetCall", e,
                    dismissCallback = { events.value = ChatOpenEvent() }, retryCallback = { permissionGranted() })
                return@launch
            }
            callDto = call
            // The member's client details go to the call for its telemetry.
            callRepository.sendMemberClientInfoForCall(call)
            videoChatManager.connect(call)
            // The waiting room shows the member's preview until they join the call.
            events.value = ChatCloseEvent()
            videoChatManager.awaitConnect()

            // Tracked only when a start time was recorded; clearing it afterwards stops a repeat
            // event. Duration in seconds, e.g. 2500 ms gives 2.5.
            callStartTime?.let {
                val duration = Duration(it, DateTime.now())
                val traceParams = mutableMapOf<String?, Any?>(
                    "call_id" to call.id,
                    "call_session" to call.sessionId,
                    "trace_duration" to (duration.millis / 1000.0)
                )
                analytics.trackEventWithProperties("VideoChatConnected", traceParams)
            }
            callStartTime = null
            loadingState.value = false

            val coach = call.coach
            // A coach without an avatar shows none.
            coach.avatar?.links?.thumbnail?.href?.let { coachThumbnail.value = TrackableCoilUrl(it, null, "call-coach-thumbnail:${coach.id}") }
            connectionState.value = true

            // The coach's messages during the call go to the overlay, delivered on the main thread.
            disposables.add(
                messageRepository.conversationUpdates(coachConversationUrl)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(VideoChatLambda(this@VideoChatViewModel2, 0)::invoke) { errorLogger.logException("VideoChat", it, false) }
            )
        }
    }

    /**
     * Ends any call still held by the manager when the view model goes away, passing ERROR as the
     * reason.
     */
    override fun onCleared() {
        super.onCleared()
        videoChatManager.endCall(EndCallReason.ERROR)
    }
}
