/*
 * Shows a front-camera preview and records video with CameraX behind one button that switches
 * between start and stop as the shared model's controls state changes. onCreateView builds the
 * binding and takes the view model from the parent fragment's store. onViewCreated sets up the
 * preview and capture use cases, binds them once the camera provider is ready, and subscribes the
 * UI to the model's live data. The Recording handle and the latest event are kept in fields so
 * stopRecording can close an active recording and move the model to post-record processing.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import databinding.ChannelSupplier

class VideoRecordingFragment : LoadingFragment<ChannelSupplier, IxveTorRecordingViewModel>() {
  /**
   * Built in onViewCreated and bound to the camera there; null before that.
   */
  var videoCapture: VideoCapture<Recorder>? = null
  var recording: Recording? = null
  /**
   * The latest recording event; stopRecording reads it to skip a recording that is already
   * finalized.
   */
  var recordingState: VideoRecordEvent? = null
  /**
   * Lazy, so requireContext runs only on first use, once the fragment is attached.
   */
  val mainExecutor = lazy { ContextCompat.getMainExecutor(requireContext()) }
  val recordingCallback = VideoRecordingEventConsumer(this)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(2131558657, container, false)
    // Tracks which required child view is missing for the error message
    var missingId = 2131362148
    val button = J2_2.a(2131362148, view) as ImageButton?
    if (button != null) {
      missingId = 2131362429
      val txtQuestion = J2_2.a(2131362429, view) as TextView?
      if (txtQuestion != null) {
        missingId = 2131363553
        val preview = J2_2.a(2131363553, view) as PreviewView?
        if (preview != null) {
          val layout = view as ConstraintLayout
          binding = ChannelSupplier(layout, button, txtQuestion, preview)
          // The view model is shared with the parent fragment
          val parent = parentFragment
          // The factory runs only if the owner's store has no such view model yet; without a
          // parent, the fragment itself is the owner.
          val viewModel: IxveTorRecordingViewModel by viewModels(
            ownerProducer = { parent ?: this },
            factoryProducer = { MicroAssessmentViewModelFactory(this, 3) }
          )
          model = viewModel
          return layout
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
    // Only the front lens qualifies, so binding throws on a device without one.
    val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
    val preview = Preview.Builder().build().also {
      it.setSurfaceProvider(binding!!.preview.surfaceProvider)
      binding!!.preview.scaleType = PreviewView.ScaleType.FILL_CENTER
    }

    // The lowest quality is requested, and the fallback tries lower and then higher qualities, so
    // a device lacking it records at the nearest higher supported one.
    val quality = Quality.LOWEST
    val recorder = Recorder.Builder()
      .setQualitySelector(
        QualitySelector.from(quality, FallbackStrategy.lowerQualityOrHigherThan(quality))
      )
      .build()
    val videoCaptureBuilder = VideoCapture.Builder(recorder)
    // The video is tagged with the display's current rotation, so it plays upright.
    videoCaptureBuilder.setTargetRotation(ContextCompat.getDisplayOrDefault(requireContext()).rotation)
    videoCapture = videoCaptureBuilder.build()

    // Runs on the main executor once the provider future completes, so get returns without
    // blocking.
    cameraProviderFuture.addListener(
      {
        // Camera provider is now guaranteed to be available
        val cameraProvider = cameraProviderFuture.get()
        // A new view's use cases replace those of the view before, which stay bound to the fragment.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture!!)
      },
      ContextCompat.getMainExecutor(requireContext())
    )

    model.controlsState.observe(
      viewLifecycleOwner,
      this::handleButtonStates
    )
    // This observer and the elapsed-time one write the same text view, so whichever emitted last
    // is shown.
    model.contextQuestion.observe(viewLifecycleOwner) { textQuestion ->
      binding!!.txtQuestion.text = textQuestion
    }

    model.elapsedTime.observe(viewLifecycleOwner) { elapsedTime -> binding!!.txtQuestion.text = elapsedTime?.getText(requireContext()) }
    // Each mode change builds a new VideoRecordingCallback with action 3 and calls it with the
    // mode.
    model.mode.observe(viewLifecycleOwner) { VideoRecordingCallback(3, this)(it) }
  }

  private fun handleButtonStates(buttonStates: ButtonStates) {
    // Record wins when both flags are set. With neither, the button is made invisible and keeps
    // its layout space.
    when {
      buttonStates.recordButtonEnabled -> {
        showButton(
          R.string.ixvetor_recording_start_btn_title,
          R.drawable.ic_video_record_button,
          // Recording also starts the model's clock, which brings the stop button.
          onClickAction = { VideoRecordingCallback(0, this)(it) }
        )
      }

      buttonStates.stopButtonEnabled -> {
        showButton(
          R.string.ixvetor_recording_stop_btn_title,
          R.drawable.ic_video_stop_button,
          onClickAction = { VideoRecordingCallback(1, this)(it) }
        )
      }

      else ->
        binding!!.button.isInvisible = true
    }
  }

  /**
   * Setting the listener replaces the one from the previous state, since a view keeps only one
   * click listener.
   */
  fun showButton(@StringRes titleResId: Int, @DrawableRes iconDrawable: Int, onClickAction: (View) -> Unit) {
    binding!!.button.isVisible = true
    binding!!.button.contentDescription = getString(titleResId)
    h6_2.a(iconDrawable, binding!!.button)
    binding!!.button.setOnClickListener(onClickAction)
  }

  fun stopRecording() {
    // A stop before the first event (recordingState still null) closes the recording too. Does
    // nothing while the state is a VideoRecordEvent.Finalize.
    if (
      recording == null ||
      recordingState is VideoRecordEvent.Finalize
    ) {
      return
    }

    // Closing the model's timer here stops the elapsed time, and the mode change then reaches the
    // mode observer set up in onViewCreated.
    recording?.close()
    model.timer?.close()
    model.setMode(IxveTorRecordingViewModel.Mode.POST_RECORD_PROCESSING)
  }

  /**
   * Always throws; onCreateView assigns the model from the parent's store instead.
   */
  override fun createModel(): IxveTorRecordingViewModel =
    throw IllegalStateException("ViewModel provided from parent fragment")
}
