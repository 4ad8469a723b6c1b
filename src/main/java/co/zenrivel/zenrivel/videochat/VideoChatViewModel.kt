/*
 * Connects a video call once permission is granted and exposes its progress as LiveData.
 * permissionGranted fetches the call, connects through VideoChatManager and waits for the
 * connection. It then records the connect time, clears loading, sets the coach thumbnail and
 * completion state, and starts listening for conversation messages; onCleared stops that
 * listening. The lateinit collaborators must all be set before permissionGranted runs.
 */
package co.zenrivel.zenrivel.videochat

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.repositories.CallRepository
import co.zenrivel.zenrivel.repositories.MessageRepository
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration

class VideoChatViewModel(
  private val callUrl: String,
  private val coachConversationUrl: String
) : BooleanViewModel() {

  lateinit var callRepository: CallRepository
  lateinit var messageRepository: MessageRepository
  lateinit var analyticsTracker: AnalyticsTracker
  lateinit var videoChatManager: VideoChatManager
  lateinit var errorLogger: ErrorLogger
  lateinit var ioScheduler: Scheduler
  lateinit var mainScheduler: Scheduler

  private lateinit var call: CallDto

  private val disposables = CompositeDisposable()

  private val completionState = MutableLiveData<CompletionState>()
  private val coachThumbnail = MutableLiveData<TrackableCoilUrl?>()
  private val loading = MutableLiveData<Boolean>()
  private val newMessageReceived = MutableLiveData<Boolean>()
  private var connectStart: DateTime? = null

  fun permissionGranted() {
    // If awaitConnect throws after 30 seconds, nothing below it runs: no analytics, loading keeps
    // its value and no message subscription starts.
    viewModelScope.launch {
      call = callRepository.getCall(callUrl)
      connectStart = DateTime.now()
      videoChatManager.connect(call)
      videoChatManager.awaitConnect()

      connectStart?.let {
        val duration = Duration(it, DateTime.now())
        val traceParams = mutableMapOf<String?, Any?>(
          "call_id" to call.id,
          "call_session" to call.sessionId,
          "trace_duration" to (duration.millis / 1000.0)
        )
        analyticsTracker.trackEventWithProperties(
          "VideoChatConnected",
          traceParams
        )
      }

      connectStart = null
      loading.value = false

      val coach = call.coach
      // Null when any part of the avatar path is missing.
      coachThumbnail.value = coach.avatar?.links?.thumbnail?.href?.let {
        TrackableCoilUrl(it, null, "call-coach-thumbnail:${coach.id}")
      }

      completionState.value = CompletionState()

      // Each conversation update, delivered on the main scheduler, sets newMessageReceived to
      // true; errors go to errorLogger.
      disposables.add(
        messageRepository.conversationUpdates(coachConversationUrl)
          .subscribeOn(ioScheduler)
          .observeOn(mainScheduler)
          .subscribe({ newMessageReceived.value = true }, { errorLogger.logError(it) })
      )
    }
  }

  override fun onCleared() {
    // Disposes the conversation subscription so updates stop reaching this ViewModel's LiveData.
    disposables.clear()
    super.onCleared()
  }
}
