package co.zenrivel.zenrivel.utils

/** Holds a context for callers that only keep an untyped reference. */
class ContextHolder(@JvmField val context: Any)
