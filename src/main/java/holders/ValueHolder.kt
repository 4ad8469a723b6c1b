package holders

/** Holds one value handed on to a deferred action. */
class ValueHolder(@JvmField val value: Any?)
