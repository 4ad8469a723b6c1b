package selection

import com.google.common.collect.ComparisonChain

/** A candidate with two values and whether it is within bounds and preferred. */
class ScoredCandidate(
    @JvmField val primaryValue: Int,
    @JvmField val secondaryValue: Int,
    @JvmField val isWithinBounds: Boolean,
    @JvmField val isPreferred: Boolean,
) {
    companion object {
        /** Orders candidates by being within bounds, then by being preferred. */
        @JvmStatic
        fun compareBest(first: ScoredCandidate, second: ScoredCandidate): Int =
            ComparisonChain.start()
                .compareFalseFirst(first.isWithinBounds, second.isWithinBounds)
                .compareFalseFirst(first.isPreferred, second.isPreferred)
                .result()
    }
}
