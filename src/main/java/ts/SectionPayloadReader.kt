package ts

/** Reads the sections of a transport stream. */
typealias SectionPayloadReader = androidx.media3.extractor.ts.SectionPayloadReader
