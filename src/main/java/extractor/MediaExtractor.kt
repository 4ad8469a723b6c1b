package extractor

import androidx.media3.extractor.SniffFailure
import source.MediaPeriodOutput

/** Reads one container format from a stream. */
interface MediaExtractor {
    /** Whether the stream in [input] is in this extractor's format. */
    fun sniff(input: StreamInput): Boolean

    /** Why the last sniff did not match. */
    fun sniffFailureDetails(): List<SniffFailure>

    fun initialize(output: MediaPeriodOutput)
}
