/*
 * Handles the video recording screen's events by type code. Code 0 starts a CameraX recording with
 * audio into the app's async-videos folder, 1 stops it, 2 shows or hides the context question, and
 * any other code stops recording when the view model's mode becomes RECORDING_STOPPED. Starting
 * keeps the active recording on the fragment and starts the view model's timer.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import androidx.camera.video.FileOutputOptions
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingViewModel.Mode
import databinding.ChannelSupplier
import logging.Logs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class VideoRecordingCallback(
  private val type: Int,
  private val fragment: VideoRecordingFragment
) : Function1<Any?, Unit> {
  override fun invoke(it: Any?) {
    when (type) {
      0 -> {
        val path =
          "CameraX-recording-" +
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) +
            ".mp4"
        val outputDirectory = File(fragment.requireContext().getFilesDir(), "async-videos")
        if (!outputDirectory.exists()) { outputDirectory.mkdirs()
        }
        val file = File(outputDirectory, path)
        val outputOptions = FileOutputOptions.Builder(file).build()
        // videoCapture must be bound before this branch runs, or the !! throws.
        val recorder = fragment.videoCapture!!.output
        val activity = fragment.requireActivity()
        val pendingRecording = recorder.prepareRecording(activity, outputOptions).withAudioEnabled()
        // Recording events arrive on the fragment's main executor and go to its recordingCallback.
        fragment.recording = pendingRecording.start(fragment.mainExecutor.value, fragment.recordingCallback)
        val model1 = fragment.model as IxveTorRecordingViewModel
        // The timer starts as soon as start returns, without waiting for the first recording
        // event.
        model1.startRecording()
        val logger = Logs.tree
        logger.tag("ErrorLog")
        logger.log("Recording started")
      }

      1 -> {
        fragment.stopRecording()
      }

      2 -> {
        val contextQuestion = it as String?
        val binding = fragment.binding as ChannelSupplier
        binding.txtQuestion.apply {
          // A null or empty question hides the view.
          isVisible = !contextQuestion.isNullOrEmpty()
          text = contextQuestion
        }
      }

      else -> {
        // Null and every other mode are ignored.
        if (it as Mode? == Mode.RECORDING_STOPPED) {
          fragment.stopRecording()
        }
      }
    }
  }
}
