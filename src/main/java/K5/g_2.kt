package K5

/** The mobile carrier of a log event's network. */
class g_2(@JvmField val id: String?, @JvmField val name: String?)
