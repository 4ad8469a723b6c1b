package coil.disk

/** A read of a committed disk cache [entry]. */
class d_2(@JvmField val entry: c_2)
