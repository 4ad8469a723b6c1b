package text

/** Matches patterns against its [input] text. */
class TextMatcher(@JvmField val input: CharSequence)
