package di

/** Holds the context that provided values are built from. */
class ContextModule(@JvmField val context: Any)
