package messages

/** A message passed to a signal handler. */
class Message(@JvmField val what: Int, @JvmField val payload: Any?)
