package okio.internal

/** One entry of a zip archive; entries are sorted and filtered by their canonical path [a]. */
class f_2(@JvmField val a: String)
