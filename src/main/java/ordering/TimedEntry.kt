package ordering

/** An entry sorted by its [time]. */
class TimedEntry(@JvmField val time: Long)
