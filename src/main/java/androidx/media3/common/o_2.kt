package androidx.media3.common

/** A media format, under the name the track helpers use. */
typealias o_2 = Format
