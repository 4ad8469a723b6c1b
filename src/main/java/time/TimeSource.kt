package time

/** A clock of the event transport; [kind] says which one. */
class TimeSource(@JvmField val kind: Int)
