package imaging

import capture.CaptureResultData

/** The capture facts of one image. */
class CaptureImageInfo(@JvmField val data: CaptureResultData) {
    val timestamp: Long get() = data.timestamp
}
