package legacy

/** The callbacks used below API 28, in the role [kind] names. */
class LegacyCallbacks(@JvmField val kind: Int)
