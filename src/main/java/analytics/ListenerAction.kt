package analytics

/** One analytics listener event, told apart by [kind]. */
class ListenerAction(@JvmField val kind: Int)
