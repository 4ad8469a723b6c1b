/*
 * Holds a text cue's line, position, size and vertical settings, then builds a Cue from them,
 * giving every other Cue field a fixed value.
 */
package text

/** Builds a text [Cue]; unset values keep the cue's defaults. */
class CueBuilder {
    @JvmField var text: CharSequence? = null
    /**
     * -3.4028235E38f and Int.MIN_VALUE mark a value as unset.
     */
    @JvmField var line: Float = -3.4028235E38f
    @JvmField var lineType: Int = Int.MIN_VALUE
    @JvmField var lineAnchor: Int = Int.MIN_VALUE
    @JvmField var position: Float = -3.4028235E38f
    @JvmField var size: Float = -3.4028235E38f
    @JvmField var textSize: Float = -3.4028235E38f
    @JvmField var textSizeType: Int = Int.MIN_VALUE
    @JvmField var verticalType: Int = Int.MIN_VALUE

    fun build(): Cue = Cue(
        text, null, null, null, line, lineType, lineAnchor, position, Int.MIN_VALUE, textSizeType,
        textSize, size, -3.4028235E38f, false, -16777216, verticalType, 0.0f,
    )
}
