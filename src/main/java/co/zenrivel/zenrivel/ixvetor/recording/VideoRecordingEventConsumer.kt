/*
 * Receives CameraX recording events for the video screen. It keeps the latest non-status event on
 * the fragment. On Finalize it either resets the controls for another take or passes the file's
 * URI and size to the view model as a finished video.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import androidx.camera.video.FileOutputOptions
import androidx.camera.video.VideoRecordEvent
import androidx.core.net.toFile
import androidx.core.util.Consumer
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData

class VideoRecordingEventConsumer(
  private val fragment: VideoRecordingFragment
) : Consumer<VideoRecordEvent> {
  override fun accept(event: VideoRecordEvent) {
    // Status events arrive repeatedly while recording and are skipped, so recordingState keeps the
    // last event of any other kind.
    if (event !is VideoRecordEvent.Status) { fragment.recordingState = event
    }
    if (event is VideoRecordEvent.Finalize) {
      val viewModel = fragment.model as IxveTorRecordingViewModel
      // A failed recording may still leave a whole file (a full disk); without one the member records again.
      if (event.hasError() && (event.outputOptions as FileOutputOptions).file.length() == 0L) {
        viewModel.setMode(IxveTorRecordingViewModel.Mode.INITIALIZED)
        return
      }
      val outputResults = event.outputResults
      viewModel.onRecordingCompleted(
        outputResults.outputUri,
        outputResults.outputUri.toFile().length(),
        IxveTorViewData.ContentType.VIDEO
      )
    }
  }
}
