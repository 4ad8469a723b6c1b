package ts

/** Gives the track ids of a transport stream. */
typealias TrackIdGenerator = androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
