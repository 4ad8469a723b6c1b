package coil3.network

/** The headers of a network request: each name with its values. */
class k_2(@JvmField val a: Map<String, List<String>>)
