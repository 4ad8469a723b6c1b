package androidx.camera.video

/** The fallback for [quality] under rule 1 to 4: higher or equal, higher, lower or equal, lower. */
fun c_2(quality: Quality, rule: Int): FallbackStrategy = when (rule) {
    1 -> FallbackStrategy.higherQualityOrLowerThan(quality)
    2 -> FallbackStrategy.higherQualityThan(quality)
    3 -> FallbackStrategy.lowerQualityOrHigherThan(quality)
    else -> FallbackStrategy.lowerQualityThan(quality)
}
