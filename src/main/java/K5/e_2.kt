package K5

/** The logger of a log event. */
class e_2(@JvmField val name: String, @JvmField val threadName: String?, @JvmField val version: String)
