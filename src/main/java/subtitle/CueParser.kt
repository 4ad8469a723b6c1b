package subtitle

import media.ResultConsumer

/** Parses subtitle cues from a slice of sample data. */
interface CueParser {
    fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer)
}
