package handlers

/** A group of handlers of the role [kind] names. */
class HandlerGroup(@JvmField val kind: Int)
