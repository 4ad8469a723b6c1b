package extractor

/** Receives one track's format and samples. */
typealias TrackOutput = androidx.media3.extractor.TrackOutput
