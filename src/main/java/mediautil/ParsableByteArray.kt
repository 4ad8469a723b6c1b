package mediautil

/** Bytes read as media data. */
typealias ParsableByteArray = androidx.media3.common.util.ParsableByteArray
