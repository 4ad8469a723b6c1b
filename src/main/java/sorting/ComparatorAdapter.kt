package sorting

/** A comparator that hands each comparison to [comparison], which returns the Int result; [kind] tags the sort. */
class ComparatorAdapter(
    private val comparison: (Any?, Any?) -> Any?,
    @JvmField val kind: Int,
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = comparison(o1, o2) as Int
}
