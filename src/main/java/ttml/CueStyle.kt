package ttml

/** Where a region puts its cues on screen, and their text size. */
class CueStyle(
    @JvmField val line: Float,
    @JvmField val lineType: Int,
    @JvmField val lineAnchor: Int,
    @JvmField val position: Float,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val textSize: Float,
    @JvmField val textSizeType: Int,
    @JvmField val verticalType: Int,
)
