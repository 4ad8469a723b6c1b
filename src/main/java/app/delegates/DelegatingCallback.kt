package app.delegates

/** Wraps a transport for the role that [kind] names. */
class DelegatingCallback(@JvmField val delegate: Any, @JvmField val kind: Int)
