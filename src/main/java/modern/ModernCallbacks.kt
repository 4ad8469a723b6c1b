package modern

/** The callbacks used from API 28, in the role [kind] names. */
class ModernCallbacks(@JvmField val kind: Int)
