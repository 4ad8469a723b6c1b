package listeners

/** Holds the [task] a callback finishes. */
class TaskHolder(@JvmField val task: Any?)
