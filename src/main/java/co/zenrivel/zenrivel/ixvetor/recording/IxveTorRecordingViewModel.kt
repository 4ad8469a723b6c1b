/*
 * Holds the recording screen's state for one conversation. On creation it loads the conversation
 * and the current user on the IO dispatcher, derives the member's role and which capture screens
 * are offered, and moves the controls to INITIALIZED. Every mode change goes through setMode,
 * which publishes button states, the mode and the elapsed-time text with postValue, so it can run
 * from any thread. startRecording runs a one-second ticker. onRecordingCompleted closes that
 * ticker and builds the upload payload off the main thread. The payload then decides whether
 * leaving needs confirmation and which file an exit deletes.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.annotation.DrawableRes
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.R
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
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import scheduling.SchedulerProviders
import scheduling.TimerHandle
import scheduling.TimerScheduler
import org.joda.time.DateTime
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch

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
  /**
   * Set by loadConversationData; it stays null until loading finishes, or when the repository
   * returns none.
   */
  var conversation: IxveTorConversation? = null
  /**
   * Set only when a conversation has loaded; sendTextMessage and recordingCompleted read it with
   * !! and throw while it is null.
   */
  var role: Participant.Role? = null
  /**
   * Set by recordingCompleted; while it is present, onConfirmedCancel asks before leaving, and
   * userConfirmedExit has a file to delete.
   */
  var payload: ArtifactUploadPayload? = null
  /**
   * The latest draft from onDraftCreated; TextMessageClickListener sends it and does nothing while
   * it is null.
   */
  var messageText: String? = null
  /**
   * Handle of the elapsed-time ticker; it is closed when a recording completes and when the view
   * model is cleared.
   */
  var timer: TimerHandle? = null
  val conversationLiveData = MutableLiveData<IxveTorConversation?>()
  val sendEnabled = MutableLiveData(false)
  val errorMessage = MutableLiveData<String?>()
  val navigationEvent = SingleLiveEvent<RecordingMessage>()
  val controlsState = MutableLiveData<ButtonStates>()
  /**
   * Filled from the referrer at load; the value it holds when a recording completes goes into the
   * payload.
   */
  val contextQuestion = MutableLiveData<String?>()
  val elapsedTime = MutableLiveData<DisplayText?>()
  val mode = MutableLiveData<Mode>()
  val availableScreens = MutableLiveData<List<Screen>>()
  val recordingFile = MutableLiveData<File>()

  /**
   * This block sits after the property initializers because Kotlin runs them in declaration order;
   * placed above them, loadConversation would find ioDispatcher and the repositories not yet set.
   */
  init {
    loadConversation()
  }
  fun loadConversation() {
    referrer?.let { contextQuestion.value = it.contextQuestion }
    // Everything inside runs off the main thread, which is why loadConversationData and setMode
    // publish with postValue.
    viewModelScope.launch(ioDispatcher) { loadConversationData(this@IxveTorRecordingViewModel)
    }
  }


  fun onRecordingCompleted(
    recordingFile: Uri,
    fileSize: Long,
    contentType: ContentType
  ) {
    if (timer != null) { timer!!.close()
    }
    // The mode changes at once, while the metadata read that fills the payload finishes later on
    // the IO dispatcher.
    setMode(Mode.RECORDING_COMPLETE)
    viewModelScope.launch(ioDispatcher) {
      recordingCompleted(this@IxveTorRecordingViewModel, recordingFile, fileSize, contentType)
    }
  }

  fun startRecording() {
    val startTime = DateTime.now()
    val period = 1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    // Refreshes the elapsed recording time on every tick.
    val ticker = {
      elapsedTime.postValue(dateTimeDisplayProvider.formatDuration(DateTime.now().millis - startTime.millis))
    }
    val timer = timerFactory.scheduleRepeating(ticker, period)
    this.timer = timer
    // Posts zero straight away, so the display shows a value before the first tick, which comes
    // one second (1000 ms) later.
    elapsedTime.postValue(dateTimeDisplayProvider.formatDuration(0L))
    // RECORDING is the one mode that leaves elapsedTime alone, so the zero just posted is not
    // overwritten.
    setMode(Mode.RECORDING)
  }

  fun setMode(mode: Mode) {
    // Each mode maps to fixed flags: RECORDING enables only stop, RECORDING_COMPLETE enables send
    // and close, and the two in-between modes disable everything.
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
    // Any mode but RECORDING clears the elapsed-time text.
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
      // With no payload the delete is skipped, and only the navigation remains.
      val uri = payload?.uri
      try {
        // toFile only accepts file-scheme URIs and throws for others.
        uri?.toFile()?.let { file ->
          if (file.exists()) file.delete()
        }
      } catch (e: Exception) {
        errorLogger.logException("VideoRecordingViewModel: videoFile:$uri couldn't be deleted", e, false)
      }
      // This is posted after the delete attempt, whether the delete succeeded, failed or was
      // skipped.
      navigationEvent.postValue(RecordingReady)
    }
  }

  fun onPermissionsGranted() = setMode(Mode.INITIALIZED)

  /** Puts the controls back to their starting state. */
  fun handleAction() = setMode(Mode.INITIALIZED)

  /** Back and close: with a recording in hand the exit is confirmed first, otherwise the screen closes. */
  fun onConfirmedCancel() {
    // This sets value directly, so the call must come from the main thread.
    navigationEvent.value = if (payload != null) RecordingHidden else RecordingReady
  }

  fun sendTextMessage(text: String) {
    // Requires role to be loaded; the text and any referrer go to the repository before the screen
    // navigates away.
    conversationRepository.sendTextMessage(conversationId, text, referrer, role!!)
    // Coaches return to the conversation; any other role goes back to the prompt.
    navigationEvent.value = if (role == Participant.Role.COACH) PopBackToConversation else PopBackToPrompt
  }

  /** Keeps the typed text, surrounding whitespace and all, as this conversation's draft. */
  fun onDraftCreated(text: String, context: Context) {
    messageText = text
    // Drafts are keyed by the conversation id as text, so each conversation keeps one draft and a
    // newer one replaces it; apply writes in the background.
    context.getSharedPreferences("ASYNC_MESSAGE_DRAFTS", Context.MODE_PRIVATE).edit()
      .putString(conversationId.toString(), text).apply()
  }

  fun onSwitchCaptureToVideo() = setMode(Mode.INITIALIZED)

  fun onSwitchCaptureToAudio() {
    // Prepares a fresh .aac path for the audio screen before resetting the controls.
    recordingFile.value = getOutputFile("Audio-recording-", ".aac")
    setMode(Mode.INITIALIZED)
  }

  fun onSwitchCaptureToText() = setMode(Mode.INITIALIZED)

  /** A new file in the app's async-videos folder, named by the current time to the millisecond. */
  fun getOutputFile(prefix: String = "CameraX-recording-", suffix: String = ".mp4"): File {
    // Uses the application context, so no fragment is needed; the folder is created on first use.
    val outputDirectory = File(AppGlobals.context().filesDir, "async-videos")
    if (!outputDirectory.exists()) outputDirectory.mkdirs()
    // Two calls in the same millisecond with the same prefix and suffix return the same path.
    return File(outputDirectory, prefix + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + suffix)
  }

  override fun onCleared() {
    super.onCleared()
    // Closes a ticker that is still running when the screen goes away mid-recording.
    if (timer != null) { timer!!.close()
    }
  }

  /**
   * icon is the drawable shown for each mode; every mode except RECORDING uses the same one.
   */
  enum class Mode(@DrawableRes val icon: Int) {
    INITIALIZED(R.drawable.ic_rectangle),
    RECORDING(R.drawable.ic_video__record),
    POST_RECORD_PROCESSING(R.drawable.ic_rectangle),
    RECORDING_STOPPED(R.drawable.ic_rectangle),
    RECORDING_COMPLETE(R.drawable.ic_rectangle)
  }
}

/**
 * Loads the conversation and the user at the same time, then sets the role, the screens the
 * conversation allows and the initial mode.
 */
private suspend fun loadConversationData(model: IxveTorRecordingViewModel) = supervisorScope {
  with(model) {
    try {
      // Both requests start at once; under supervisorScope a failure in one does not cancel the
      // other, and await rethrows it into the catch below.
      val conversationData = async { conversationRepository.getConversation(conversationId) }
      val user = async { repository.awaitUser() }
      conversation = conversationData.await()
      conversationLiveData.postValue(conversation)
      conversation?.let {
        // The user is awaited only when a conversation came back; the scope still waits for that
        // request to finish before returning.
        role = ParticipantRoles.getParticipantRole(it, user.await().id)
        // Conversations without rich media only take text.
        availableScreens.postValue(
          if (it.supportsRichMedia) listOf(Screen.VIDEO, Screen.AUDIO, Screen.TEXT) else listOf(Screen.TEXT)
        )
      }
      // Runs whether or not a conversation was found.
      setMode(IxveTorRecordingViewModel.Mode.INITIALIZED)
      loading.postValue(false)
      Analytics2.track(analytics, RecordFlowPresented(conversationId = conversation!!.id.toInt()))
    } catch (e: Exception) {
      // Any exception from the loads or the steps after them is logged here, and the controls are
      // still reset and loading turned off.
      errorLogger.logException("IxveTorRecordingLoad", e, false)
      setMode(IxveTorRecordingViewModel.Mode.INITIALIZED)
      loading.postValue(false)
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
    // use closes the retriever even when reading throws.
    val (durationSeconds, mimeType) = MediaMetadataRetriever().use { retriever ->
      retriever.setDataSource(AppGlobals.context(), recordingFile)
      // Duration comes back as text in milliseconds and is cut to whole seconds, so 12999 becomes
      // 12; a missing value stays null.
      val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()?.div(1000)
      val mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        ?: recordingFile.lastPathSegment?.let {
          // A last segment such as clip.mp4 yields the extension mp4, which maps to video/mp4; an
          // unknown extension leaves mimeType null.
          MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(it))
        }
      duration to mime
    }
    // role must be set by now or this throws.
    payload = ArtifactUploadPayload(
      uri = recordingFile,
      length = fileLength,
      durationSeconds = durationSeconds,
      contentType = contentType,
      mimeType = mimeType,
      role = role!!,
      contextQuestion = contextQuestion.value
    )
    // The analytics event repeats the same duration and type, plus the referrer's question and
    // xrayId when there is a referrer.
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
