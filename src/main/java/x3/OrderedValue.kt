package x3

/** A [value] with its [position] in an order. */
class OrderedValue(@JvmField val position: Int, @JvmField val value: Any?)
