package z4

/**
 * Makes the memory cache key of a request's data; [a] picks the kind of data: 0 an Android
 * resource URI, 1 a file URI, any other value a URI kept as its text.
 */
class a_2(@JvmField val a: Int)
