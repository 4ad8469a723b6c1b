package co.zenrivel.zenrivel.ixvetor.recording

import androidx.camera.video.VideoRecordEvent
import androidx.core.net.toFile
import androidx.core.util.Consumer
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData

class VideoRecordingEventConsumer(
  private val fragment: VideoRecordingFragment
) : Consumer<VideoRecordEvent> {
  override fun accept(event: VideoRecordEvent) {
    // Repeating Status events are not stored, so recordingState keeps the last lifecycle event.
    if (event !is VideoRecordEvent.Status) { fragment.recordingState = event
    }
    if (event is VideoRecordEvent.Finalize) {
      val viewModel = fragment.model as IxveTorRecordingViewModel
      val outputResults = event.outputResults
      // toFile only accepts a file URI, which FileOutputOptions produces.
      viewModel.onRecordingCompleted(
        outputResults.outputUri,
        outputResults.outputUri.toFile().length(),
        IxveTorViewData.ContentType.VIDEO
      )
    }
  }
}
