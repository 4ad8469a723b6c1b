package calls

/** Holds the call whose callback a deferred action delivers. */
class CallHolder(@JvmField val call: Any?)
