package telemetry

/** One event to log: its [payload], and [isCreate] 1 for a create event, else 0. */
class EventRecord(@JvmField val payload: Any?, @JvmField val isCreate: Int)
