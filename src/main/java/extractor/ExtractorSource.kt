package extractor

/** The input a media extractor reads. */
typealias ExtractorSource = androidx.media3.extractor.ExtractorInput
