package selection

/** A candidate that compares itself with another. */
interface RankedCandidate {
    fun compareWith(other: RankedCandidate): Int
}
