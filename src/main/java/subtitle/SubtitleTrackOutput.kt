package subtitle

import extractor.SampleOutput

/** A subtitle track's output: samples go on to [delegate], parsed with [parserFactory]. */
class SubtitleTrackOutput(
    @JvmField val delegate: SampleOutput,
    @JvmField val parserFactory: SubtitleParserFactory,
) : SampleOutput
