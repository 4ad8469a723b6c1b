package wrappers

/** A built [value] with the [kind] of result it stands for. */
class ResultWrapper(@JvmField val value: Any?, @JvmField val kind: Int)
