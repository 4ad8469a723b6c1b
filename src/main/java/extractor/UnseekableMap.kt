package extractor

/** A seek map of a stream that can only be read from its start. */
typealias UnseekableMap = androidx.media3.extractor.SeekMap.Unseekable
