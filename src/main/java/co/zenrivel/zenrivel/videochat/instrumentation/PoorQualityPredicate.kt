package co.zenrivel.zenrivel.videochat.instrumentation

import io.reactivex.rxjava3.functions.Predicate

/**
 * Matches [QualityLevel.POOR] levels. [period] and [percent] are the tuning values
 * of each variant.
 */
class PoorQualityPredicate(val variant: Int) : Predicate<QualityLevel> {

    /**
     * Variant 1 uses a period of 25.0 and a percent of 0.05. Every other variant uses 200.0 and
     * 0.03.
     */
    val period: Double
        get() = when (variant) {
            1 -> 25.0
            else -> 200.0
        }

    val percent: Double
        get() = when (variant) {
            1 -> 0.05
            else -> 0.03
        }

    override fun test(level: QualityLevel): Boolean {
        // Only POOR passes. Period and percent do not affect the match.
        return level == QualityLevel.POOR
    }

    companion object {
        /**
         * This shared instance carries the variant 0 values.
         */
        val INSTANCE = PoorQualityPredicate(0)
    }
}
