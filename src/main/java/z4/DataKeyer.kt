package z4

/**
 * Makes the memory cache key of a request's data; [kind] picks the kind of data: 0 an Android
 * resource URI, 1 a file URI, any other value a URI kept as its text.
 */
class DataKeyer(@JvmField val kind: Int)
