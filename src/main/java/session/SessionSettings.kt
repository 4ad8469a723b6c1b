package session

/** Limits of one session of the crash reporter. */
class SessionSettings(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int)
