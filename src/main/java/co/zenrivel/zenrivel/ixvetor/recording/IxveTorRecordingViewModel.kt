package co.zenrivel.zenrivel.ixvetor.recording

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType
import co.zenrivel.zenrivel.ixvetor.model.ContentLoadedPredicate
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import coroutines.AppCoroutines
import app.lifecycle.SingleLiveEvent
import analytics.Analytics2
import analytics.toArtifactType
import analytics.toRoleInConversation
import co.zenrivel.zenrivel.analytics.events.ArtifactRecorded
import co.zenrivel.zenrivel.analytics.events.RecordFlowPresented
import co.zenrivel.zenrivel.models.ParticipantRoles
import com.google.android.gms.internal.mlkit_vision_face_bundled.S5_2
import scheduling.SchedulerProviders
import scheduling.TimerHandle
import scheduling.TimerScheduler
import org.joda.time.DateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Drives the recording screen. Control states, elapsed-time text and Mode are set with postValue,
 * so background threads can update them.
 */
class IxveTorRecordingViewModel(
  val conversationId: Long,
  val referrer: ContextQuestionReferrer?
) : BooleanViewModel() {
  val errorLogger = ErrorLogger()
  val ioDispatcher: CoroutineDispatcher = AppCoroutines.instance.io()
  val repository: UserRepository = ServiceLocator.instance.userRepository
  val conversationRepository: IxveTorRepository = ServiceLocator.instance.ixveTorRepository
  val contentLoadedPredicate = ContentLoadedPredicate(2)
  val errorHandler: ErrorHandler = ResponseDefaults.defaults
  val analytics = Analytics2.analytics
  val timerFactory: TimerScheduler = SchedulerProviders.timerScheduler
  val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()
  var conversation: IxveTorConversation? = null
  var role: Participant.Role? = null
  var payload: ArtifactUploadPayload? = null
  var messageText: String? = null
  var timer: TimerHandle? = null
  val conversationLiveData = MutableLiveData<IxveTorConversation?>()
  val sendEnabledState = MutableLiveData(false)
  val errorMessage = MutableLiveData<String?>()
  val navigationEvent = SingleLiveEvent<Any>()
  val controlsState = MutableLiveData<ButtonStates?>()
  val contextQuestion = MutableLiveData<String?>()
  val elapsedTime = MutableLiveData<DisplayText?>()
  val mode = MutableLiveData<Mode>()
  val availableScreens = MutableLiveData<List<Screen>>()

  init {
    loadConversation()
  }
  fun loadConversation() {
    referrer?.let { contextQuestion.value = it.contextQuestion }
    // The context question is set synchronously with value, so the caller must be on the main
    // thread. Conversation data then loads on the io dispatcher, keeping init from blocking.
    viewModelScope.launch(ioDispatcher) { loadConversationData(this@IxveTorRecordingViewModel)
    }
  }


  fun onRecordingCompleted(
    recordingFile: Uri,
    fileSize: Long,
    contentType: ContentType
  ) {
    // The ticker is closed before setMode clears the elapsed time, so no later tick puts a stale
    // duration back.
    if (timer != null) { timer!!.close()
    }
    setMode(Mode.RECORDING_COMPLETE)
    viewModelScope.launch(ioDispatcher) {
      recordingCompleted(this@IxveTorRecordingViewModel, recordingFile, fileSize, contentType)
    }
  }

  fun startRecording() {
    val startTime = DateTime.now()
    // The timer ticks every 1000 ms. Each tick shows now minus startTime, so a late tick still
    // shows the real elapsed time rather than a tick count.
    val period = 1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    // Refreshes the elapsed recording time on every tick.
    val ticker = {
      elapsedTime.postValue(dateTimeDisplayProvider.formatDuration(DateTime.now().millis - startTime.millis))
    }
    val timer = timerFactory.scheduleRepeating(ticker, period)
    this.timer = timer
    // Shows 0 at once instead of waiting a full period for the first tick. This is posted before
    // setMode(RECORDING), which leaves elapsedTime alone for that mode.
    elapsedTime.postValue(dateTimeDisplayProvider.formatDuration(0L))
    setMode(Mode.RECORDING)
  }

  /**
   * Maps each Mode to its enabled buttons. POST_RECORD_PROCESSING and RECORDING_STOPPED disable
   * every control. Every mode except RECORDING clears the elapsed time.
   */
  fun setMode(mode: Mode) {
    val controlsState =
      when (mode) {
        Mode.INITIALIZED ->
          ButtonStates(
            /* send */ false,
            /* close */ true,
            /* record */ true,
            /* stop */ false,
            /* user input */ true
          )

        Mode.RECORDING ->
          ButtonStates(
            /* send */ false,
            /* close */ false,
            /* record */ false,
            /* stop */ true,
            /* user input */ false
          )

        Mode.POST_RECORD_PROCESSING,
        Mode.RECORDING_STOPPED ->
          ButtonStates(
            /* send */ false,
            /* close */ false,
            /* record */ false,
            /* stop */ false,
            /* user input */ false
          )

        Mode.RECORDING_COMPLETE ->
          ButtonStates(
            /* send */ true,
            /* close */ true,
            /* record */ false,
            /* stop */ false,
            /* user input */ false
          )
      }
    this.controlsState.postValue(controlsState)
    if (mode != Mode.RECORDING) { elapsedTime.postValue(null)
    }
    this.mode.postValue(mode)
  }

  /**
   * Deletes the recorded file, if any, and closes the screen. A file that can't be deleted is
   * logged and the exit still proceeds.
   */
  fun userConfirmedExit() {
    viewModelScope.launch(ioDispatcher) {
      val uri = payload?.uri
      try {
        // toFile only accepts file-scheme URIs and throws for others.
        uri?.toFile()?.let { file ->
          if (file.exists()) file.delete()
        }
      } catch (e: Exception) {
        errorLogger.logException("VideoRecordingViewModel: videoFile:$uri couldn't be deleted", e, false)
      }
      navigationEvent.postValue(RecordingReady)
    }
  }

  /**
   * Stops the repeating tick so it does not keep posting after the ViewModel is cleared.
   */
  override fun onCleared() {
    super.onCleared()
    if (timer != null) { timer!!.close()
    }
  }

  enum class Mode {
    INITIALIZED,
    RECORDING,
    POST_RECORD_PROCESSING,
    RECORDING_STOPPED,
    RECORDING_COMPLETE
  }
}

/**
 * Loads the conversation and the user at the same time, then sets the role, the screens the
 * conversation allows and the initial mode.
 */
private suspend fun loadConversationData(model: IxveTorRecordingViewModel) = coroutineScope {
  with(model) {
    try {
      val conversationData = async { conversationRepository.getConversation(conversationId) }
      val user = async { repository.awaitUser() }
      conversation = conversationData.await()
      conversationLiveData.postValue(conversation)
      conversation?.let {
        role = ParticipantRoles.getParticipantRole(it, user.await().id)
        // Conversations without rich media only take text.
        availableScreens.postValue(
          if (it.supportsRichMedia) listOf(Screen.VIDEO, Screen.AUDIO, Screen.TEXT) else listOf(Screen.TEXT)
        )
      }
      setMode(IxveTorRecordingViewModel.Mode.INITIALIZED)
      loading.postValue(true)
      Analytics2.track(analytics, RecordFlowPresented(conversationId = conversation!!.id.toInt()))
    } catch (e: Exception) {
      errorLogger.logException("IxveTorRecordingLoad", e, false)
      setMode(IxveTorRecordingViewModel.Mode.INITIALIZED)
    }
  }
}

/**
 * Reads the recording's duration and MIME type, keeps the upload payload and tracks the
 * recording. The duration is whole seconds, truncated; with no MIME type in the container it is
 * derived from the file name.
 */
private fun recordingCompleted(
  model: IxveTorRecordingViewModel,
  recordingFile: Uri,
  fileLength: Long,
  contentType: ContentType
) {
  with(model) {
    val (durationSeconds, mimeType) = MediaMetadataRetriever().use { retriever ->
      retriever.setDataSource(S5_2.a(), recordingFile)
      val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?.div(1000)
      val mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        ?: recordingFile.lastPathSegment?.let {
          MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(it))
        }
      duration to mime
    }
    payload = ArtifactUploadPayload(
      uri = recordingFile,
      length = fileLength,
      durationSeconds = durationSeconds,
      contentType = contentType,
      mimeType = mimeType,
      role = role!!,
      contextQuestion = contextQuestion.value
    )
    Analytics2.track(
      analytics,
      ArtifactRecorded(
        duration = durationSeconds?.toDouble(),
        type = contentType.toArtifactType(),
        conversationId = conversation!!.id.toInt(),
        role = role!!.toRoleInConversation(),
        contextQuestionsQuestion = referrer?.contextQuestion,
        xrayId = referrer?.xrayId
      )
    )
  }
}
