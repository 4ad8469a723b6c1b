package kotlinx.datetime

/** A moment in time, under the name the KMP models use. */
typealias o_2 = Instant
