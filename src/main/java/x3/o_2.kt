package x3

/** A value ([b]) with its place in an order ([a]). */
class o_2(@JvmField val a: Int, @JvmField val b: Any?)
