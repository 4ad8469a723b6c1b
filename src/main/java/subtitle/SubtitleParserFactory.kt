package subtitle

/** Makes the parsers for subtitle samples. */
interface SubtitleParserFactory
