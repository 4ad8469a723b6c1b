package K5

/** The Datadog part of a log event. */
class b_2(@JvmField val device: c_2)
