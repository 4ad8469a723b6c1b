package capture

import androidx.camera.core.impl.v0_2

/** What a capture reported: its result [captureResult], its tags and its [timestamp]. */
class CaptureResultData(
    @JvmField val captureResult: Any?,
    @JvmField val tagBundle: v0_2,
    @JvmField val timestamp: Long,
)
