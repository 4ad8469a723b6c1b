package selection

/** A candidate that compares itself with another; lists of them sort by their best. */
abstract class ComparableCandidate : Comparable<ComparableCandidate> {
    abstract fun compareWith(other: ComparableCandidate): Int

    override fun compareTo(other: ComparableCandidate): Int = compareWith(other)
}
