package listeners

/** Tells [target] of a change in what it listens to; [kind] names the role it plays. */
class DispatchListener(@JvmField val target: Any?, @JvmField val kind: Int)
