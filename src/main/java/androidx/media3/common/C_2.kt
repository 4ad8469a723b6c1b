package androidx.media3.common

/** Metadata read from a media file, as its [entries]. */
class C_2(@JvmField val entries: List<Any>)
