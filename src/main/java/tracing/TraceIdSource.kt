package tracing

/** Which source trace ids are made from. */
class TraceIdSource(@JvmField val source: Int)
