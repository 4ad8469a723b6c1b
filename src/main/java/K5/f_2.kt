package K5

/** The network of a log event. */
class f_2(@JvmField val client: a_2)
