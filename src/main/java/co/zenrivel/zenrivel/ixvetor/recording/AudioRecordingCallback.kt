/*
 * Handles the audio recording screen's events, choosing its work by the mode code given at
 * construction. Code 0 starts a recorder that writes into the app's async-videos folder, 1 stops
 * it, 2 loads the avatar, 3 shows or hides the context question, and any other code stops
 * recording once the view model reports RECORDING_STOPPED. A successful start hands the recorder
 * to the fragment and starts the view model's elapsed-time clock.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.media.MediaRecorder
import android.os.Build
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingViewModel.Mode
import co.zenrivel.zenrivel.utils.AppExtensions
import app.ui.binding.AudioRecordingBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class AudioRecordingCallback(
  private val mode: Int,
  private val fragment: AudioRecordingFragment
) : Function1<Any?, Unit> {
  /**
   * The argument depends on mode: it is ignored for 0 and 1, is a nullable String for 2 and 3, and
   * is a Mode otherwise; a value of another type fails the cast.
   */
  override fun invoke(it: Any?) {
    when (mode) {
      0 -> {
        val outputFileName =
          "Audio-recording-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".aac"
        val outputDirectory = File(fragment.requireContext().getFilesDir(), "async-videos")
        if (!outputDirectory.exists()) { outputDirectory.mkdirs()
        }
        // This is assigned before prepare, so after a failed start the fragment still holds this
        // path even though nothing was recorded.
        fragment.audioRecordingFile = File(outputDirectory, outputFileName)
        val mediaRecorder: MediaRecorder
        val sdkInt = Build.VERSION.SDK_INT
        // The constructor that takes a context exists only from Android S; older versions use the
        // no-argument one.
        mediaRecorder =
          if (sdkInt < Build.VERSION_CODES.S) {
            MediaRecorder()
          } else {
            MediaRecorder(fragment.requireContext())
          }
        // MediaRecorder needs the source set before the output format and the encoder set after
        // it, with the output file set before prepare; other orders make it throw.
        mediaRecorder.setAudioSource(7)
        mediaRecorder.setAudioSamplingRate(16000)
        mediaRecorder.setAudioEncodingBitRate(128000)
        mediaRecorder.setAudioChannels(1)
        mediaRecorder.setOutputFormat(2)
        mediaRecorder.setAudioEncoder(3)
        mediaRecorder.setOutputFile(fragment.audioRecordingFile)
        try {
          mediaRecorder.prepare()
          mediaRecorder.start()
        } catch (e: Exception) {
          // If prepare or start throws, the recorder is released and the view model keeps its
          // current mode, with no timer started.
          mediaRecorder.release()
          return
        }
        (fragment.model as IxveTorRecordingViewModel).startRecording()
        fragment.mediaRecorder = mediaRecorder
      }

      1 -> {
        fragment.stopRecording()
      }

      2 -> {
        val imageUrl = it as String?
        val binding = fragment.binding as AudioRecordingBinding
        AppExtensions.loadImage(binding.avatar, imageUrl)
      }

      3 -> {
        val contextQuestion = it as String?
        val binding = fragment.binding as AudioRecordingBinding
        binding.contextQuestion.apply {
          // A null or empty question hides the view.
          isVisible = !contextQuestion.isNullOrEmpty()
          text = contextQuestion
        }
      }

      else -> {
        // Null and every other Mode are ignored here.
        if (it as Mode? == Mode.RECORDING_STOPPED) {
          fragment.stopRecording()
        }
      }
    }
  }
}
