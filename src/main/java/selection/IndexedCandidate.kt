package selection

/** A candidate sorted by its [index]. */
class IndexedCandidate(@JvmField val index: Int)
