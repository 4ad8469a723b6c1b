package coil.disk

/** The disk cache snapshot handed out for a read [snapshot]. */
class h_2(@JvmField val snapshot: d_2)
