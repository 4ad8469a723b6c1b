package analytics

/** One analytics listener event, told apart by [kind], with the [message] it hands the listeners. */
class ListenerAction(@JvmField val kind: Int, @JvmField val message: Any? = null)
