package subtitle

import cue.TextCue

/** The cues parsed from one sample, with their start time and duration (unset: Long.MIN_VALUE + 1). */
class TimedCues(
    @JvmField val cues: List<TextCue>,
    @JvmField val startTimeUs: Long,
    @JvmField val durationUs: Long
)
