package sdkcontext

/** Device and server time (ns), their offset (ns) and the offset in ms. */
data class TimingInfo(val deviceTimeNs: Long, val serverTimeNs: Long, val serverTimeOffsetNs: Long, val serverTimeOffsetMs: Long)
