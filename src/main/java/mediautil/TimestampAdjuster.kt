package mediautil

/** Adjusts stream timestamps. */
typealias TimestampAdjuster = androidx.media3.common.util.TimestampAdjuster
