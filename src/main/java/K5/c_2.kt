package K5

/** The device of a log event. */
class c_2(@JvmField val architecture: String?)
