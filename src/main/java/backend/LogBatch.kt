package backend

/** The body of a log upload request. */
class LogBatch(@JvmField val body: String)
