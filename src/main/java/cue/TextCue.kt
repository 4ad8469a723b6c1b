package cue

/** One subtitle cue: its text and where it sits on screen (unset: null). */
class TextCue(
    @JvmField val text: CharSequence?,
    @JvmField val line: Float?,
    @JvmField val position: Float?,
    @JvmField val size: Float?,
    @JvmField val align: String?
)
