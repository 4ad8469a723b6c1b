package camera

import co.zenrivel.zenrivel.signup.CallbackDispatcher

/** The dynamic ranges of a camera that reports none: standard range only. */
object DynamicRangesDefaults {
    @JvmField
    val standard = CallbackDispatcher(DynamicRangeProfilesWrapper(null), 10)
}
