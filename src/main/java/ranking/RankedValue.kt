package ranking

/** A value with a rank; higher ranks sort first. */
class RankedValue(@JvmField val rank: Int)
