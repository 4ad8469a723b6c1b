package ttml

/** Marks text that is removed before the cue is shown. */
class CueSpan
